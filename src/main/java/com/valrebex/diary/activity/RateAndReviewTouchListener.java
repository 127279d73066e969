package com.valrebex.diary.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrebex.diary.util.AppPrefs;

/**
 * Touch listener for the rate button: on release, marks the app as rated and opens its store page.
 */
class RateAndReviewTouchListener implements View.OnTouchListener {

    final RateAndReviewActivity activity;

    RateAndReviewTouchListener(RateAndReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP arrives when the finger lifts even outside the button, so dragging away still
        // rates. The flag is stored before the store page starts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppPrefs.setHasRated(activity, true);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(i);
        }
        // Not consumed, so the button still shows its pressed state.
        return false;
    }
}

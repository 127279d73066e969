/*
 * Records that the user has rated, opens the feedback screen, and finishes the rate screen so it
 * is not left beneath the feedback screen.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

import com.valrebex.diary.util.AppPrefs;

/**
 * Click listener for the feedback button.
 */
class RateReviewFeedbackClickListener implements View.OnClickListener {

    final RateAndReviewActivity activity;

    RateReviewFeedbackClickListener(RateAndReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.setHasRated(activity, true);
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        activity.finish();
    }
}

package com.valrebex.diary.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for the like button: opens the Facebook page in a browser.
 */
class RateAndReviewLikeListener implements View.OnClickListener {

    final RateAndReviewActivity activity;

    RateAndReviewLikeListener(RateAndReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW leaves the choice of app to the system.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.facebook.com/ExamplePage"));
        activity.startActivity(i);
    }
}

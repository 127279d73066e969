/*
 * Finishes the rate and review screen on close, without setting the rated flag that the feedback
 * button sets.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click listener for the close button.
 */
class RateReviewCloseClickListener implements View.OnClickListener {

    final RateAndReviewActivity activity;

    RateReviewCloseClickListener(RateAndReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

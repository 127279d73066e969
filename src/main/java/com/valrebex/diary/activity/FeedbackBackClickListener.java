/*
 * Routes the back button's click to the feedback activity's confirmClose instead of finishing the
 * screen directly.
 */
package com.valrebex.diary.activity;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClose();
    }
}

/*
 * Sends the feedback through the activity whenever the attached view is clicked, with no checks
 * made here.
 */
package com.valrebex.diary.activity;

import android.view.View;

class FeedbackClickListener  implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeedback();
    }
}

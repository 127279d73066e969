package com.valrebex.diary.activity;

import android.view.View;

class FeedbackCheckClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCheckClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissProgress();
    }
}

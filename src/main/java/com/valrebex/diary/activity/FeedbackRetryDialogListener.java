package com.valrebex.diary.activity;

import android.content.DialogInterface;

class FeedbackRetryDialogListener implements DialogInterface.OnClickListener {

    final FeedbackActivity activity;

    FeedbackRetryDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.createReceiver();
    }
}

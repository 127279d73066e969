/*
 * Dialog button handler that sends the feedback through the activity; which dialog or button fired
 * it is not checked.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class FeedbackSendDialogListener implements DialogInterface.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSendDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.sendFeedback();
    }
}

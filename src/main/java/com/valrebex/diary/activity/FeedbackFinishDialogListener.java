/*
 * Dialog button handler that finishes the feedback activity when its button is pressed; the dialog
 * and button id are ignored.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class FeedbackFinishDialogListener implements DialogInterface.OnClickListener {

    final FeedbackActivity activity;

    FeedbackFinishDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}

/*
 * Dialog button handler that finishes the personalize screen without calling saveSettings, unlike
 * both done handlers.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

/**
 * The finish dialog click handler.
 */
class PersonalizeFinishDialogListener implements DialogInterface.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeFinishDialogListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

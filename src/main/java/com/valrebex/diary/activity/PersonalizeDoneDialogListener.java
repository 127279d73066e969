/*
 * Dialog button handler that saves the settings and finishes, matching the done button; which
 * button was pressed is ignored.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

/**
 * The done dialog click handler.
 */
class PersonalizeDoneDialogListener implements DialogInterface.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeDoneDialogListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveSettings();
        activity.finish();
    }

}

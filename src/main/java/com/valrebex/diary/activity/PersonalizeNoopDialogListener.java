/*
 * Dialog button handler whose click does nothing, so pressing that button leaves the settings and
 * the screen as they are.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler that does nothing.
 */
class PersonalizeNoopDialogListener implements DialogInterface.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeNoopDialogListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

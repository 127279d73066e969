/*
 * Dialog button handler that saves the lock code through the setup activity, the same call the
 * save button's click makes.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class CodelockSetupSaveDialogListener implements DialogInterface.OnClickListener {

    final CodelockSetupActivity activity;

    CodelockSetupSaveDialogListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.saveCode();
    }
}

package com.valrebex.diary.activity;

import android.content.DialogInterface;

class CodelockSetupCancelListener implements DialogInterface.OnClickListener {

    final CodelockSetupActivity activity;

    CodelockSetupCancelListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.saveCode();
    }
}

/*
 * Forwards a click straight to the setup activity's saveCode, without calling validateConfirm
 * first as the Done key path does.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CodelockSetupSaveClickListener implements View.OnClickListener {

    final CodelockSetupActivity activity;

    CodelockSetupSaveClickListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCode();
    }
}

/*
 * Finishes the code recovery screen when the attached view is clicked, without sending anything.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CodelockRecoveryFinishListener implements android.view.View.OnClickListener{

    final CodelockRecoveryActivity activity;

    CodelockRecoveryFinishListener(CodelockRecoveryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

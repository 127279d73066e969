/*
 * Opens the code recovery screen above the codelock screen.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class CodelockRecoveryOpenListener implements android.view.View.OnClickListener {

    final CodelockActivity activity;

    CodelockRecoveryOpenListener(CodelockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The codelock activity is not finished, so leaving recovery returns to the lock.
        activity.startActivity(new Intent(activity, CodelockRecoveryActivity.class));
    }
}

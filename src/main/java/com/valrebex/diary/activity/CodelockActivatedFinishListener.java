/*
 * Finishes the screen shown once the codelock is activated when the attached view is clicked, with
 * no other work.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CodelockActivatedFinishListener implements android.view.View.OnClickListener {

    final CodelockActivatedActivity activity;

    CodelockActivatedFinishListener(CodelockActivatedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

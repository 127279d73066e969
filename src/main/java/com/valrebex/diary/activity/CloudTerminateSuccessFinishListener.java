/*
 * Finishes the screen shown after termination when the attached view is clicked, with no other
 * work.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudTerminateSuccessFinishListener implements android.view.View.OnClickListener {

    final CloudTerminateSuccessActivity activity;

    CloudTerminateSuccessFinishListener(CloudTerminateSuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

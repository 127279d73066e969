/*
 * Closes the cloud backup screen whenever the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudBackupCloseClickListener implements View.OnClickListener {

    final CloudBackupActivity activity;

    CloudBackupCloseClickListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

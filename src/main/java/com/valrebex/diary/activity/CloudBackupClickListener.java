package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that starts the backup once the email is valid.
 */
class CloudBackupClickListener implements View.OnClickListener {

    /**
     * Activity whose email check decides whether to start the backup.
     */
    final CloudBackupActivity activity;

    CloudBackupClickListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The backup starts only when the email is valid; otherwise the click does nothing.
        if (activity.validateBackupEmail()) {
            activity.startBackup();
        }
    }
}

package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that creates the receiver once the progress is dismissed.
 */
class CloudBackupClickListener implements View.OnClickListener {

    /**
     * Activity whose progress state decides whether to create the receiver.
     */
    final CloudBackupActivity activity;

    CloudBackupClickListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The receiver is created only when dismissProgress returns true; otherwise the click does
        // nothing.
        if (activity.dismissProgress()) {
            activity.createReceiver();
        }
    }
}

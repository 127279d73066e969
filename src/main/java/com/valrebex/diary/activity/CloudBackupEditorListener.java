/*
 * Starts the cloud backup when the keyboard's Send action arrives and the backup email passes the
 * activity's validation.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudBackupEditorListener implements TextView.OnEditorActionListener {

    final CloudBackupActivity activity;

    CloudBackupEditorListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (activity.validateBackupEmail()) {
                activity.startBackup();
                // Only this path returns false, which leaves the event unconsumed so the field's
                // default action handling still runs; all other cases consume it.
                return false;
            }
        }
        return true;
    }
}

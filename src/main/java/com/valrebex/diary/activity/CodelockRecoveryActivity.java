package com.valrebex.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseProgressActivity;

/**
 * Sends the stored code to the recovery email through the cloud; opened from the lock screen.
 */
public class CodelockRecoveryActivity extends BaseProgressActivity {

    // The task posts the stored email and code, so only the connection needs checking.
    final boolean hasNetwork() {
        // Package-private wrappers: the base methods are protected in another package, so
        // listeners in this package could not call them directly.
        return isNetworkAvailable();
    }

    final void showNetworkError() {
        showNoNetworkMessage();
    }

    final void setProgressVisible(boolean visible) {
        showProgress(visible);
    }

    @Override
    protected void onTaskDone() {
        // The code was sent: the success screen replaces this one.
        startActivity(new Intent(context, CodelockRecoverySuccessActivity.class));
        // Finished, so back from the success screen does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.codelock_recovery);
        // Shown above the lock screen, so it does not lock again.
        setLockOnResume(false);

        ((TextView) findViewById(R.id.codelock_recovery_email)).setText(AppPrefs.getCodelockEmail(context));

        findViewById(R.id.codelock_recovery_send).setOnClickListener(new CodelockRecoverySendListener(this));
        findViewById(R.id.codelock_recovery_close).setOnClickListener(new CodelockRecoveryFinishListener(this));
    }
}

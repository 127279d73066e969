package com.valrebex.diary.activity;

import android.os.Bundle;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

/**
 * Tells the user that the code was sent to the recovery email; closing it returns to the lock
 * screen.
 */
public class CodelockRecoverySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.codelock_recovery_success);
        // Shown above the lock screen, so it does not lock again.
        setLockOnResume(false);

        findViewById(R.id.codelock_recovery_success_done).setOnClickListener(new CodelockRecoverySuccessFinishListener(this));
    }
}

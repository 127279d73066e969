package com.valrebex.diary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;

/**
 * Lock screen that asks for the stored code, at start and whenever a screen resumes after the
 * code lock timeout.
 */
public class CodelockActivity extends BaseActivity {
    /** Preference holding the time, in milliseconds, of the last interaction. */
    private static final String INTERACTION_TIME = "codelock_interaction_time";
    /** Extra set when the lock covers a resumed screen instead of the app start. */
    private static final String LOCKED_ON_RESUME = "codelock_locked_on_resume";

    private EditText codeField;
    Button submitButton;

    /**
     * Opens the lock screen when a code is stored and more seconds than the code lock timeout
     * have passed since the last interaction.
     */
    public static void lockIfInactive(Activity activity) {
        // With no code stored the lock is off and the timer is not read.
        if (AppPrefs.getCodelock(activity) == null)
            return;

        // A missing preference reads as 0, so with no recorded interaction the lock opens at once.
        long last = Long.parseLong(AppPrefs.getString(activity, INTERACTION_TIME, "0"));
        // Timeout is in seconds: 30 gives 30000 ms. An interaction 40 s ago means 40000 > 30000
        // and locks; exactly 30 s does not.
        long timeout = AppPrefs.getCodelockTimeout(activity) * 1000L;
        if (System.currentTimeMillis() - last > timeout) {
            Intent intent = new Intent(activity, CodelockActivity.class);
            intent.putExtra(LOCKED_ON_RESUME, true);
            activity.startActivity(intent);
        }
    }

    /** Stores now as the time of the last interaction. */
    public static void resetInteractionTimer(Activity activity) {
        AppPrefs.putString(activity, INTERACTION_TIME, String.valueOf(System.currentTimeMillis()));
    }

    // Checks the typed code against the stored one.
    final boolean checkCode() {
        String code = codeField.getText().toString().trim();
        // The typed code is trimmed, the stored one is compared as it is.
        if (code.equals(AppPrefs.getCodelock(context)))
            return true;

        // Wrong code: the button shows the error and stays disabled until the reset runnable
        // restores it.
        codeField.setText("");
        submitButton.setEnabled(false);
        submitButton.setTextColor(Color.LTGRAY);
        submitButton.setText(R.string.codelock_wrong_code);
        // The Handler uses the calling thread's looper, here the UI thread; the button comes back
        // after 2000 ms.
        new Handler().postDelayed(new CodelockButtonResetRunnable(this), 2000);
        return false;
    }

    // Unlocks: at start the note list opens, otherwise the screen below shows again.
    final void unlock() {
        // No extra means the lock came at start, so the list must be opened; on resume the screen
        // below is still there.
        if (!getIntent().getBooleanExtra(LOCKED_ON_RESUME, false))
            startActivity(new Intent(this, NoteListActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving the lock screen closes the whole app.
        sendBroadcast(new Intent("com.valrebex.diary.EXIT"));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.codelock_activity);
        // The lock screen must not lock itself.
        setLockOnResume(false);

        codeField = (EditText) findViewById(R.id.codelock_code);
        codeField.setOnEditorActionListener(new CodelockPasswordEditorListener(this));

        submitButton = (Button) findViewById(R.id.codelock_unlock);
        submitButton.setOnClickListener(new CodelockUnlockClickListener(this));

        findViewById(R.id.codelock_forgot).setOnClickListener(new CodelockRecoveryOpenListener(this));
    }
}

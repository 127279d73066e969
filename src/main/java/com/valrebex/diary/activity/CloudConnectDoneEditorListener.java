package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action handler that logs in on the done action.
 */
class CloudConnectDoneEditorListener implements TextView.OnEditorActionListener {

    final CloudConnectActivity activity;

    CloudConnectDoneEditorListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Actions that are not done, or do not pass the checks, are consumed.
        boolean handled = true;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Needs a valid password and a valid email before logging in.
            if (activity.isPasswordValid()) {
                if (activity.validateEmail()) {
                    // Returns false after login so the default handling also runs.
                    handled = false;
                    activity.login();
                }
            }
        }
        return handled;
    }

}

package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action handler that moves the focus to the password field.
 */
class CloudConnectEnterKeyListener implements TextView.OnEditorActionListener {

    final CloudConnectActivity activity;

    CloudConnectEnterKeyListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Focus moves to the password only for the next action, and only if the email is valid.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (activity.validateEmail()) {
                activity.passwordField.requestFocus();
            }
        }
        // Returns true for every action, so the default editor handling never runs.
        return true;
    }
}

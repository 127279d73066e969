package com.valrebex.diary.activity;

import android.view.View;

import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;

/**
 * Click handler for the submit button.
 */
class CloudConnectSubmitClickListener implements View.OnClickListener {

    final CloudConnectActivity activity;

    CloudConnectSubmitClickListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String email = activity.emailField.getText().toString();

        // Typing "debug" as the email, in any letter case, turns on debug mode.
        if (email.equalsIgnoreCase("debug")) {
            AppPrefs.setDebug(activity.context, true);
            Logger.info(activity.context, "Debug enabled");
        }

        // login runs only if validateLogin returns true; the debug switch above still applies
        // when it does not.
        if (activity.validateLogin()) {
            activity.login();
        }
    }
}

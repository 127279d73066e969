/*
 * Turns signup error broadcasts into error messages on the signup activity's fields, chosen by the
 * intent's action string. Invalid-address and existing-account errors mark the email field; short
 * and weak passwords mark the password field. Each matched case sets the error and requests focus
 * on that field. Actions matching none of the four strings are only logged.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.Logger;

class CloudSignupErrorReceiver extends BroadcastReceiver {

    final CloudSignupActivity activity;

    CloudSignupErrorReceiver(CloudSignupActivity cloudactivity) {
        super();
        activity = cloudactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info(activity.getBaseContext(), "onReceive: " + action);
        if ("com.valrebex.diary.ACTION_ERROR_INVALID_EMAIL".equals(action)) {
            activity.emailField.setError(activity.getErrorText(R.dimen.applock_timeline_item_corner_radius_zero));
            // The cursor goes to the end of the current text so the user can keep typing right
            // after focus returns.
            activity.emailField.setSelection(activity.emailField.getText().length());
            activity.emailField.requestFocus();
        } else if ("com.valrebex.diary.ACTION_ERROR_SHORT_PASSWORD".equals(action)) {
            activity.passwordField.setError(activity.getErrorText(R.dimen.date_text_size));
            activity.passwordField.setSelection(activity.passwordField.getText().length());
            activity.passwordField.requestFocus();
        } else if ("com.valrebex.diary.ACTION_ERROR_WEAK_PASSWORD".equals(action)) {
            activity.passwordField.setError(activity.getErrorText(R.dimen.intl_antiharass_custom_title_height));
            activity.passwordField.setSelection(activity.passwordField.getText().length());
            activity.passwordField.requestFocus();
        } else if ("com.valrebex.diary.ACTION_ERROR_ACCOUNT_EXISTS".equals(action)) {
            activity.emailField.setError(activity.getErrorText(R.dimen.applock_lockpattern_device_layout_width));
            // Unlike the other three cases, the cursor position is left as it is here; only the
            // error and the focus are set.
            activity.emailField.requestFocus();
        }
    }
}

/*
 * Opens the password reset screen on click, handing it the email address typed into the connect
 * screen so far.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the reset password button.
 */
class CloudConnectResetClickListener implements View.OnClickListener {

    final CloudConnectActivity activity;

    CloudConnectResetClickListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CloudPasswordResetActivity.class);
        // The field text is passed as it is under the "email" extra, so it may be empty or not yet
        // validated.
        intent.putExtra("email", activity.emailField.getText().toString());
        activity.startActivity(intent);
    }
}

package com.valrebex.diary.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.UpdatePasswordTask;
import com.valrebex.diary.util.BaseProgressActivity;

/**
 * Asks for a new password twice and runs an UpdatePasswordTask for the stored token.
 */
public class CloudPasswordUpdateActivity extends BaseProgressActivity {
	private EditText passwordField;
	EditText confirmPasswordField;

	/**
	 * Checks that a new password was entered; its length and strength are checked by the server.
	 */
	final boolean validatePassword() {
		return CloudSignupActivity.isPasswordEntered(this, passwordField);
	}

	/**
	 * Checks that the confirmation was entered and matches the new password.
	 */
	final boolean isConfirmMatching() {
		return CloudSignupActivity.isConfirmed(this, confirmPasswordField, passwordField);
	}

	final boolean isFormValid() {
		// Short-circuits, so only the first failing field gets its error and the focus.
		return validatePassword() && isConfirmMatching();
	}

	/**
	 * Starts the update request; with no network only a message is shown.
	 */
	final void updatePassword() {
		// Hidden before the network check, so the keyboard goes away in both outcomes.
		hideKeyboard(confirmPasswordField);
		if (!isNetworkAvailable()) {
			showNoNetworkMessage();
		} else {
			showProgress(true);
			// Only the new password is sent; the confirmation was checked here and goes no
			// further.
			new UpdatePasswordTask(this, passwordField.getText().toString()).execute(new Void[0]);
		}
	}

	@Override
	protected void onTaskDone() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.cloud_password_update);

		findViewById(R.id.cloud_update_close).setOnClickListener(new CloudPasswordUpdateFinishListener(this));

		passwordField = (EditText) findViewById(R.id.cloud_update_password);
		confirmPasswordField = (EditText) findViewById(R.id.cloud_update_confirm);
		passwordField.setOnEditorActionListener(new CloudPasswordUpdateEditorListener(this));
		confirmPasswordField.setOnEditorActionListener(new CloudPasswordUpdateSubmitListener(this));

		findViewById(R.id.cloud_update_submit).setOnClickListener(new PasswordUpdateSubmitListener(this));
	}
}

package com.valrebex.diary.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.ResetPasswordTask;
import com.valrebex.diary.util.BaseProgressActivity;

/**
 * Asks for the account email (prefilled from the "email" extra) and runs a ResetPasswordTask.
 */
public class CloudPasswordResetActivity extends BaseProgressActivity {
	private EditText emailField;

	/**
	 * Checks the email: not empty and an email address.
	 */
	final boolean validateEmail() {
		return CloudSignupActivity.isEmailValid(this, emailField);
	}

	/**
	 * Starts the reset request; with no network only a message is shown.
	 */
	final void resetPassword() {
		// Hidden before the network check, so the keyboard goes away whether the request starts or
		// not.
		hideKeyboard(emailField);
		if (!isNetworkAvailable()) {
			showNoNetworkMessage();
		} else {
			showProgress(true);
			new ResetPasswordTask(this, emailField.getText().toString()).execute(new Void[0]);
		}
	}

	@Override
	protected void onTaskDone() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.cloud_password_reset);

		findViewById(R.id.cloud_reset_close).setOnClickListener(new PasswordResetFinishListener(this));

		emailField = (EditText) findViewById(R.id.cloud_reset_email);
		emailField.setOnEditorActionListener(new PasswordResetEditorActionListener(this));
		// Only on first creation; after a recreation the field keeps what the user typed. A
		// missing extra gives null, which leaves the field empty.
		if (savedInstanceState == null) {
			emailField.setText(getIntent().getStringExtra("email"));
		}

		findViewById(R.id.cloud_reset_submit).setOnClickListener(new PasswordResetSubmitListener(this));
	}
}

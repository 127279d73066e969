package com.valrebex.diary.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.UpdatePasswordTask;
import com.valrebex.diary.util.BaseProgressActivity;
import com.valrebex.diary.util.MessageHelper;

/**
 * Asks for a new password twice and runs an UpdatePasswordTask for the stored token.
 */
public class CloudPasswordUpdateActivity extends BaseProgressActivity {
	private EditText passwordField;
	EditText confirmPasswordField;

	/**
	 * Checks that a new password was entered; its length and strength are checked by the server.
	 */
	final boolean createReceiver() {
		passwordField.setError(null);
		if (passwordField.length() < 1) {
			MessageHelper.showMessage(context, R.dimen.applock_tutorial_hand_margin_top);
			passwordField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
			passwordField.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Checks that the confirmation was entered and matches the new password.
	 */
	final boolean isConfirmMatching() {
		confirmPasswordField.setError(null);
		int error = 0;
		if (confirmPasswordField.length() < 1) {
			error = R.dimen.applock_tutorial_hand_margin_top;
		} else if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
			error = R.string.cloud_password_mismatch;
		}
		if (error != 0) {
			MessageHelper.showMessage(context, error);
			confirmPasswordField.setError(getColoredText(error));
			confirmPasswordField.requestFocus();
			return false;
		}
		return true;
	}

	final boolean isFormValid() {
		return createReceiver() && isConfirmMatching();
	}

	/**
	 * Starts the update request; with no network only a message is shown.
	 */
	final void dismissProgress() {
		hideKeyboard(confirmPasswordField);
		if (!isNetworkAvailable()) {
			showSimpleMessage();
		} else {
			showDefaultMessage(true);
			new UpdatePasswordTask(this, passwordField.getText().toString()).execute(new Void[0]);
		}
	}

	@Override
	protected void cancelTask() {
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

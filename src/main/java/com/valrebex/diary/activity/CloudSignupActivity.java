package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.SignupTask;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.BaseProgressActivity;
import com.valrebex.diary.util.MessageHelper;

/**
 * Sign-up screen: checks the email, password and confirmation, then runs a SignupTask. Field errors
 * the server reports arrive as broadcasts handled by CloudSignupErrorReceiver.
 */
public class CloudSignupActivity extends BaseProgressActivity {
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;
	private BroadcastReceiver errorReceiver;

	/**
	 * Checks the email: not empty and an email address.
	 */
	final boolean validateEmail() {
		return isEmailValid(this, emailField);
	}

	/**
	 * Checks that a password was entered; its length and strength are checked by the server.
	 */
	final boolean validatePassword() {
		return isPasswordEntered(this, passwordField);
	}

	/**
	 * Checks that the confirmation was entered and matches the password.
	 */
	final boolean isConfirmValid() {
		return isConfirmed(this, confirmPasswordField, passwordField);
	}

	/** Checks an email field of a cloud screen: not empty and an email address. */
	static boolean isEmailValid(BaseActivity activity, EditText field) {
		// Cleared first, so an error from an earlier attempt never stays once the field passes.
		field.setError(null);
		if (field.length() < 1) {
			MessageHelper.showMessage(activity.context, R.dimen.applock_tutorial_hand_margin_top);
			field.setError(activity.getColoredText(R.dimen.applock_tutorial_hand_margin_top));
		} else if (!Patterns.EMAIL_ADDRESS.matcher(field.getText()).matches()) {
			MessageHelper.showMessage(activity.context, R.dimen.applock_timeline_item_corner_radius_zero);
			field.setError(activity.getColoredText(R.dimen.applock_timeline_item_corner_radius_zero));
			// Cursor at the end of the rejected address, ready to be corrected.
			field.setSelection(field.getText().length());
		} else {
			return true;
		}
		// Both failure branches end here and move the focus to the field.
		field.requestFocus();
		return false;
	}

	/** Checks that a password field of a cloud screen is not empty. */
	static boolean isPasswordEntered(BaseActivity activity, EditText field) {
		field.setError(null);
		if (field.length() < 1) {
			MessageHelper.showMessage(activity.context, R.dimen.applock_tutorial_hand_margin_top);
			field.setError(activity.getColoredText(R.dimen.applock_tutorial_hand_margin_top));
			field.requestFocus();
			return false;
		}
		return true;
	}

	/** Checks that a confirmation field was entered and matches the password field. */
	static boolean isConfirmed(BaseActivity activity, EditText confirm, EditText password) {
		confirm.setError(null);
		// 0 means no error, since Android resource ids are never 0.
		int error = 0;
		if (confirm.length() < 1) {
			error = R.dimen.applock_tutorial_hand_margin_top;
		} else if (!confirm.getText().toString().equals(password.getText().toString())) {
			error = R.string.cloud_password_mismatch;
		}
		if (error != 0) {
			MessageHelper.showMessage(activity.context, error);
			confirm.setError(activity.getColoredText(error));
			confirm.requestFocus();
			return false;
		}
		return true;
	}

	/** Error text for a field, in the colour of the other field errors */
	CharSequence getErrorText(int resId) {
		return getColoredText(resId);
	}

	/** Submit button (android:onClick in the layout) and the confirm field's done action */
	public void submitSignup(View view) {
		// && stops at the first failing check, so only one field shows an error and takes the
		// focus; the keyboard is hidden only once all pass.
		if (validateEmail() && validatePassword() && isConfirmValid()) {
			hideKeyboard(view);
			if (!isNetworkAvailable()) {
				showNoNetworkMessage();
			} else {
				showProgress(true);
				new SignupTask(this, emailField.getText().toString(), passwordField.getText().toString()).execute(new Void[0]);
			}
		}
	}

	/** Terms link (android:onClick in the layout) */
	public void openTerms(View view) {
		startActivity(new Intent(this, TermsActivity.class));
	}

	@Override
	protected void onTaskDone() {
		// Signed up: opens the success screen, then returns result 1 so the calling screen
		// finishes too.
		startActivity(new Intent(context, CloudSignupSuccessActivity.class));
		// Set before finish, so the caller receives result 1.
		setResult(1);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.cloud_signup);

		findViewById(R.id.cloud_signup_close).setOnClickListener(new CloudSignupFinishListener(this));

		emailField = (EditText) findViewById(R.id.cloud_signup_email);
		passwordField = (EditText) findViewById(R.id.cloud_signup_password);
		confirmPasswordField = (EditText) findViewById(R.id.cloud_signup_confirm);

		emailField.setOnEditorActionListener(new CloudSignupEmailEditorListener(this));
		passwordField.setOnEditorActionListener(new CloudSignupPasswordEditorListener(this));
		confirmPasswordField.setOnEditorActionListener(new CloudSignupDoneListener(this));

		// Created once here; registered in onStart and unregistered in onStop, so server errors
		// are handled only while the screen is visible.
		errorReceiver = new CloudSignupErrorReceiver(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrebex.diary.ACTION_ERROR_INVALID_EMAIL");
		filter.addAction("com.valrebex.diary.ACTION_ERROR_SHORT_PASSWORD");
		filter.addAction("com.valrebex.diary.ACTION_ERROR_WEAK_PASSWORD");
		filter.addAction("com.valrebex.diary.ACTION_ERROR_ACCOUNT_EXISTS");
		// Must stay paired with the unregister in onStop: unregistering a receiver that is not
		// registered throws.
		registerReceiver(errorReceiver, filter);
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(errorReceiver);
	}
}

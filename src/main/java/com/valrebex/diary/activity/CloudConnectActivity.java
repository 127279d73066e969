/*
 * Signs in to cloud sync with an email and password. validateLogin chains the email and password
 * checks, and login runs a LoginTask behind a progress indicator when a network is available. When
 * the task ends, onTaskDone sends the SYNC_NOTES broadcast, sets result code 1 and finishes.
 * onCreate wires the submit, reset and keyboard-action listeners and prefills the email from the
 * stored cloud email, then the code-lock email, then the only device account.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.LoginTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseProgressActivity;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.SystemUtils;

public class CloudConnectActivity extends BaseProgressActivity {
	AutoCompleteTextView emailField;
	EditText passwordField;

	final boolean validateLogin() {
		// The && short-circuits: when the email fails, the password is never checked, so at most
		// one error is shown at a time.
		return validateEmail() && isPasswordValid();
	}

	final boolean validateEmail() {
		boolean cancel = false;
		View focusView = null;

		emailField.setError(null);

		if (emailField.length() < 1) {
			MessageHelper.showMessage(context, R.dimen.applock_tutorial_hand_margin_top);
			emailField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
			focusView = emailField;
			cancel = true;
		} else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
			MessageHelper.showMessage(context, R.dimen.applock_timeline_item_corner_radius_zero);
			emailField.setError(getColoredText(R.dimen.applock_timeline_item_corner_radius_zero));
			emailField.setSelection(emailField.getText().length());
			focusView = emailField;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Only emptiness is checked, so a single character passes. An empty field shows a message,
	 * sets the field error and takes focus.
	 */
	final boolean isPasswordValid() {
		boolean cancel = false;
		View focusView = null;

		passwordField.setError(null);

		if (passwordField.length() < 1) {
			MessageHelper.showMessage(context, R.dimen.applock_tutorial_hand_margin_top);
			passwordField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
			focusView = passwordField;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * The keyboard is hidden before the network check, so it is dismissed even when only the
	 * no-network message follows.
	 */
	final void login() {
		Logger.info(this, "login()");
		hideKeyboard(passwordField);
		if (!isNetworkAvailable()) {
			showNoNetworkMessage();
		} else {
			showProgress(true);
			// login does not call validateLogin itself. The field contents are passed to the task
			// as they are.
			new LoginTask(this, emailField.getText().toString(), passwordField.getText().toString()).execute(new Void[0]);
		}
	}

	@Override
	protected void onTaskDone() {
		// The broadcast is sent before the activity finishes. Result code 1 is the value that
		// onActivityResult in CloudInterimActivity and CloudOptionsActivity checks before
		// finishing.
		sendBroadcast(new Intent("com.valrebex.diary.SYNC_NOTES"));
		setResult(1);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_activity_layout_check_pin_code);

		((TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv)).setText(R.dimen.applock_bottom_margin_intruder_a_plus);

		findViewById(R.id.alMessageBack).setOnClickListener(new CloudConnectCloseClickListener(this));

		String[] accounts = SystemUtils.getEmailAccounts(this);

		emailField = ((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1));
		emailField.setAdapter(new ArrayAdapter<String>(this, R.layout.applock_dialog_intruder_applist_spacing_layout, accounts));

		passwordField = ((EditText) findViewById(R.id.OldPasswordEdit));
		// Forces the default typeface on the password field, whatever the layout specifies.
		passwordField.setTypeface(Typeface.DEFAULT);

		findViewById(R.id.et_show_pwd).setOnClickListener(new CloudConnectSubmitClickListener(this));

		findViewById(R.id.et_show_pwd_tmp).setOnClickListener(new CloudConnectResetClickListener(this));

		emailField.setOnEditorActionListener(new CloudConnectEnterKeyListener(this));
		passwordField.setOnEditorActionListener(new CloudConnectDoneEditorListener(this));

		findViewById(R.id.alMessage).requestFocus();

		// Prefill runs only on first creation, so restored text survives recreation. Each branch
		// logs which source supplied the address.
		if (savedInstanceState == null) {
			String email = AppPrefs.getCloudEmail(context);
			if (email != null) {
				emailField.setText(email);
				Logger.info(context, "cloud email: " + email);
			} else if (AppPrefs.getCodelockEmail(this) != null) {
				emailField.setText(AppPrefs.getCodelockEmail(this));
				Logger.info(context, "codelock email: " + AppPrefs.getCodelockEmail(this));
			} else if (accounts.length == 1) {
				emailField.setText(accounts[0]);
				Logger.info(context, "accounts[0]: " + accounts[0]);
			}
		}
	}
}

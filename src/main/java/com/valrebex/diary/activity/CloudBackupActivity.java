/*
 * Collects an email address and starts a cloud backup for it. onCreate prefills the field from the
 * stored cloud email, then the code-lock email, then the only device account. It also attaches the
 * editor, close and backup listeners. validateBackupEmail reports problems on the field itself,
 * startBackup runs a BackupTask behind a progress indicator, and onTaskDone shows a message and
 * closes the screen.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.BackupTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseProgressActivity;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.SystemUtils;

public class CloudBackupActivity extends BaseProgressActivity {
	private AutoCompleteTextView emailField;

	/**
	 * Returns true only when the field is non-empty, matches Android's email pattern and has at
	 * least 6 characters. Otherwise it shows a message, sets the same text as the field error,
	 * focuses the field and returns false.
	 */
	final boolean validateBackupEmail() {
		boolean cancel = false;
		View focusView = null;
		// Clearing the old error first keeps a stale marker from staying on a now-valid entry.
		emailField.setError(null);
		if (emailField.length() < 1) {
			MessageHelper.showMessage(context, R.dimen.applock_tutorial_hand_margin_top);
			emailField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
			focusView = emailField;
			cancel = true;
		} else if (!(Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches() && emailField.getText().length() >= 6)) {
			MessageHelper.showMessage(context, R.dimen.applock_timeline_item_corner_radius_zero);
			emailField.setError(getColoredText(R.dimen.applock_timeline_item_corner_radius_zero));
			// Puts the cursor at the end of the rejected text so the user can keep typing.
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
	 * Without a network it only shows the no-network message. Otherwise it hides the keyboard,
	 * shows progress and runs BackupTask with the field's current text. It does no validation of
	 * its own.
	 */
	final void startBackup() {
		if (!isNetworkAvailable()) {
			showNoNetworkMessage();
		} else {
			hideKeyboard(emailField);
			showProgress(true);
			// toString copies the text, so edits made to the field after this point do not change
			// the address the task receives.
			new BackupTask(this, emailField.getText().toString()).execute(new Void[0]);
		}
	}

	@Override
	protected void onTaskDone() {
		MessageHelper.showMessage(context, R.dimen.applock_ad_default_content_margin_right);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_activity_layout_check_pattern);
		String[] accounts = SystemUtils.getEmailAccounts(this);

		this.emailField = ((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1));
		emailField.setAdapter(new ArrayAdapter<String>(this, R.layout.applock_dialog_intruder_applist_spacing_layout, accounts));
		emailField.clearFocus();
		emailField.setOnEditorActionListener(new CloudBackupEditorListener(this));
		emailField.setTextColor(getResources().getColor(android.R.color.black));
		// Prefill happens only on first creation. On recreation the field's restored text is kept
		// rather than overwritten.
		if (savedInstanceState == null) {
			String email = AppPrefs.getCloudEmail(context);
			if (email != null) emailField.setText(email);
			else if (AppPrefs.getCodelockEmail(this) != null) {
				emailField.setText(AppPrefs.getCodelockEmail(this));
			} else if (accounts.length == 1) {
				emailField.setText(accounts[0]);
			}
		}
		hideKeyboard(emailField);

		TextView tv = (TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv);
		tv.setText(R.dimen.applock_check_psw_cm_applock_margingTop);

		findViewById(R.id.alMessageBack).setOnClickListener(new CloudBackupCloseClickListener(this));

		View backupBtn = findViewById(R.id.login);
		backupBtn.setVisibility(View.VISIBLE);
		backupBtn.setOnClickListener(new CloudBackupClickListener(this));

		// Moving focus to another view keeps the email field from taking focus when the screen
		// opens.
		findViewById(R.id.alMessage).requestFocus();
	}
}

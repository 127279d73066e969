/*
 * Shows the stored cloud email and a wifi-only sync checkbox, and opens a dialog of account
 * actions from an options button. Each of the dialog's four views gets a listener that holds this
 * activity. Like the interim screen, this activity finishes when an activity it launched returns
 * result code 1.
 */
package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;

public class CloudOptionsActivity extends BaseActivity {

	/**
	 * Inflates with a null parent, which is why the InflateParams lint warning is suppressed. Each
	 * call builds and shows a new dialog.
	 */
	@SuppressLint({
			"InflateParams"
	})
	final void showOptionsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View layout = getLayoutInflater().inflate(R.layout.applock_intl_applock_lock_view_sublayout_setting, null);
		builder.setView(layout);

		layout.findViewById(R.id.tvYou).setOnClickListener(new OptionsDisconnectListener(this));
		layout.findViewById(R.id.tvYouLocation).setOnClickListener(new OptionsBackupListener(this));
		layout.findViewById(R.id.update).setOnClickListener(new OptionsPasswordUpdateListener(this));
		layout.findViewById(R.id.uninstall).setOnClickListener(new OptionsTerminateListener(this));

		// Replaces any dialog reference stored earlier in the inherited field.
		dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_activity_layout_main);

		((TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv)).setText(R.dimen.applock_ad_full_width_icon_margin_left);

		View backBtn = findViewById(R.id.alMessageBack);
		backBtn.setOnClickListener(new OptionsFinishListener(CloudOptionsActivity.this));

		View optionsBtn = findViewById(R.id.upload);
		optionsBtn.setVisibility(View.VISIBLE);
		optionsBtn.setOnClickListener(new OptionsShowDialogListener(this));

		((TextView) findViewById(R.id.autoCompleteTextView1)).setText(AppPrefs.getCloudEmail(context));

		CheckBox syncWifi = (CheckBox) findViewById(R.id.cbWifiOnly);
		syncWifi.setOnCheckedChangeListener(new OptionsCheckedChangeListener(this));
		// The stored preference is applied only on first creation; after recreation the checkbox
		// restores its own state. The listener is attached first, so if the stored value differs
		// from the layout default this initial setChecked also reaches
		// OptionsCheckedChangeListener.
		if (savedInstanceState == null) syncWifi.setChecked(AppPrefs.isSyncOnWifiOnly(context));
	}
}

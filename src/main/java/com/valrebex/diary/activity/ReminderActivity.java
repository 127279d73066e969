/*
 * Edits the reminder interval with a seek bar whose progress is the interval itself, then saves it
 * and reschedules or cancels alarms. The stored value and the seek bar position are compared to
 * decide whether leaving needs a save prompt. updateCountLabel keeps the text describing the
 * current value in step.
 */
package com.valrebex.diary.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.NotificationHelper;

public class ReminderActivity extends BaseActivity {

	private TextView countLabel;
	SeekBar reminderSeekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_dialog_hint);

		countLabel = (TextView) findViewById(R.id.reminder_count);

		int freq = AppPrefs.getReminderInterval(this);
		// A negative stored value is shown as progress 0.
		if (freq < 0)
			freq = 0;

		reminderSeekBar = (SeekBar) this.findViewById(R.id.typeface_size_seekbar);
		reminderSeekBar.setProgress(freq);
		reminderSeekBar.setOnSeekBarChangeListener(new ReminderSeekListener(
				this));

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(com.facebook.R.dimen.com_facebook_share_button_compound_drawable_padding);

		// Back button
		findViewById(R.id.back_button).setOnClickListener(
				new ReminderClickListener(this));
		// SAVE button
		findViewById(R.id.done_button).setOnClickListener(
				new ReminderSaveClickListener(this));

		updateCountLabel(freq);
	}

	@Override
	public void onBackPressed() {
		confirmClose();
	}

	final void confirmClose() {
		Logger.info(this, "closeActivity() : " + hasUnsavedChanges());
		if (!hasUnsavedChanges()) {
			finish();
		} else {
			// With pending changes, the base class's action dialog gets a listener bound to this
			// activity instead of closing.
			showActionDialog(new ReminderSaveDialogListener(this));
		}
	}

	void applyReminder(Context context, int interval) {
		AppPrefs.setReminderInterval(context, interval);
		// Any positive interval reschedules alarms; zero or less cancels them, and each path shows
		// its own message.
		if (interval > 0) {
			NotificationHelper.rescheduleAlarms(context);
			MessageHelper.showMessage(context, R.dimen.charge_text_size);
		} else {
			NotificationHelper.cancelAlarms(context);
			MessageHelper.showMessage(context, R.dimen.charging_text_size);
		}
	}

	void updateCountLabel(int freq) {
		// Zero or less and exactly 1 use fixed strings; any other value, such as 3, shows "3 "
		// followed by a localized suffix.
		if (freq <= 0) {
			countLabel.setText(R.dimen.applock_vault_shadow_dx);
		} else if (freq == 1) {
			countLabel.setText(R.dimen.applock_custom_title_height);
		} else {
			countLabel.setText("" + freq + " " + getString(R.dimen.applock_custom_title_text));
		}
	}

	private boolean hasUnsavedChanges() {
		// Stored -1 with progress 0 gives false, so leaving an unset interval at zero is no
		// change; stored -1 with progress 2 gives true; stored 2 with progress 2 gives false.
		if ((AppPrefs.getReminderInterval(this) >= 0 || reminderSeekBar
				.getProgress() != 0)
				&& AppPrefs.getReminderInterval(this) != reminderSeekBar
						.getProgress()) {
			return true;
		} else {
			return false;
		}
	}
}

/*
 * Builds an about screen from a fixed layout. It sets a title, a version line prefixed with "v"
 * and a device-id line, and wires the back view to an AboutFinishListener. A GPA row appears only
 * when a GPA value is stored.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.SystemUtils;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout(savedInstanceState, R.layout.applock_activity_layout_applock_show_photo_time_line);
		applyTypefaces();

		((TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv)).setText(R.dimen.lock_screen_weather_card_vertical_divider_margin);
		View exitBtn = findViewById(R.id.alMessageBack);
		exitBtn.setOnClickListener(new AboutFinishListener(this));

		TextView versionField = (TextView) findViewById(R.id.alScroll);
		versionField.setText("v" + SystemUtils.getVersionName(context));

		TextView idField = (TextView) findViewById(R.id.position);
		String phoneId = SystemUtils.getDeviceId(context);
		// The resource text carries an "@id" placeholder, and String.replace swaps every
		// occurrence for the device id, e.g. "ID: @id" with id abc becomes "ID: abc".
		idField.setText(getString(R.dimen.applock_ad_full_width_arrow_text_size).replace("@id", phoneId));

		// The GPA row keeps whatever visibility the layout gives it unless a GPA value is stored;
		// then the row is filled and made visible.
		if (AppPrefs.getGpa(this) != null) {
			TextView gpaField = (TextView) findViewById(R.id.alTextView3);
			gpaField.setText("GPA: " + AppPrefs.getGpa(this));

			View gpaRow = findViewById(R.id.alDividerLand);
			gpaRow.setVisibility(View.VISIBLE);
		}
	}
}

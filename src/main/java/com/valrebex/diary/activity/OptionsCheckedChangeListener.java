/*
 * Checked-change listener that writes the switch's new state straight to the sync-on-Wi-Fi-only
 * preference through the options activity's base context, on every toggle.
 */
package com.valrebex.diary.activity;

import android.widget.CompoundButton;

import com.valrebex.diary.util.AppPrefs;

class OptionsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CloudOptionsActivity activity;
	
	OptionsCheckedChangeListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPrefs.setSyncOnWifiOnly(activity.getBaseContext(), isChecked);
	}

}

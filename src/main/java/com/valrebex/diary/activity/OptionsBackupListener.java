package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class OptionsBackupListener implements View.OnClickListener {
	
	final CloudOptionsActivity activity;
	
	OptionsBackupListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Started without expecting a result. The options dialog is closed after the launch request.
		activity.startActivity(new Intent(activity, CloudBackupActivity.class));
		activity.dismissDialog();
	}

}

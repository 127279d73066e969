package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class OptionsTerminateListener implements View.OnClickListener {
	
	final CloudOptionsActivity activity;
	
	OptionsTerminateListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Expects a result with request code 0, like disconnect, and also closes the options
		// dialog after launching.
		activity.startActivityForResult(new Intent(activity, CloudTerminateActivity.class), 0);
		activity.dismissDialog();
	}

}

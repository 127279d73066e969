package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class OptionsPasswordUpdateListener implements View.OnClickListener {
	
	final CloudOptionsActivity activity;
	
	OptionsPasswordUpdateListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Started without expecting a result. The options dialog is closed after the launch, as for backup.
		activity.startActivity(new Intent(activity, CloudPasswordUpdateActivity.class));
		activity.dismissDialog();
	}

}

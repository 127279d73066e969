package com.valrebex.diary.activity;

import android.view.View;

class OptionsRefreshListener implements View.OnClickListener {

	final CloudOptionsActivity activity;
	
	OptionsRefreshListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A refresh click only cancels the running task through cancelTask.
		activity.cancelTask();
	}

}

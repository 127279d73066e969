package com.valrebex.diary.activity;

import android.view.View;

class OptionsRefreshListener implements View.OnClickListener {

	final CloudOptionsActivity activity;
	
	OptionsRefreshListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The refresh button opens the options dialog.
		activity.showOptionsDialog();
	}

}

/*
 * Click listener that closes the disconnect-success screen by finishing the activity it was built
 * with, on any click of its view.
 */
package com.valrebex.diary.activity;

import android.view.View;

class DisconnectSuccessFinishListener implements View.OnClickListener {

	final CloudDisconnectSuccessActivity activity;
	
	DisconnectSuccessFinishListener(CloudDisconnectSuccessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

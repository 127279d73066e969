/*
 * Click listener for the interim screen that opens the connect screen for a result with request
 * code 1, so the result comes back to the interim activity.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class InterimConnectListener implements View.OnClickListener {

	final CloudInterimActivity activity;
	
	InterimConnectListener(CloudInterimActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CloudConnectActivity.class), 1);
	}

}

/*
 * Click listener that opens the disconnect screen for a result with request code 0; the intent is
 * built from the options activity's context field, and the options dialog stays open.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class OptionsDisconnectListener implements View.OnClickListener {
	
	final CloudOptionsActivity activity;
	
	OptionsDisconnectListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity.context, CloudDisconnectActivity.class), 0);
	}

}

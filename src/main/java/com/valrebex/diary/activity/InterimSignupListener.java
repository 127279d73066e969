/*
 * Click listener that opens the signup screen from the interim activity for a result, with the
 * same request code 1 that the connect listener uses.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class InterimSignupListener implements View.OnClickListener {

	final CloudInterimActivity activity;
	
	InterimSignupListener(CloudInterimActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CloudSignupActivity.class), 1);
	}

}

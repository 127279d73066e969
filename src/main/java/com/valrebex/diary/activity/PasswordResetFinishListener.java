/*
 * Click listener that finishes the password reset activity, closing the screen without sending any
 * reset request.
 */
package com.valrebex.diary.activity;

import android.view.View;

class PasswordResetFinishListener implements View.OnClickListener {

	final CloudPasswordResetActivity activity;
	
	PasswordResetFinishListener(CloudPasswordResetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Click listener for the reset submit button; it makes the same email check as the keyboard send
 * action before it asks for the reset.
 */
package com.valrebex.diary.activity;

import android.view.View;

class PasswordResetSubmitListener implements View.OnClickListener {

	final CloudPasswordResetActivity activity;
	
	PasswordResetSubmitListener(CloudPasswordResetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// resetPassword runs only when validateEmail reports true.
		if (activity.validateEmail()) {
			activity.resetPassword();
		}
	}

}

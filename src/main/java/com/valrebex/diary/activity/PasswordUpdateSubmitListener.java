/*
 * Click listener for the password update submit button; the update is requested only after the
 * activity's form check passes, so an invalid form sends nothing.
 */
package com.valrebex.diary.activity;

import android.view.View;

class PasswordUpdateSubmitListener implements View.OnClickListener {

	final CloudPasswordUpdateActivity activity;
	
	PasswordUpdateSubmitListener(CloudPasswordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// updatePassword is called only for a valid form.
		if (activity.isFormValid()) {
			activity.updatePassword();
		}
	}

}

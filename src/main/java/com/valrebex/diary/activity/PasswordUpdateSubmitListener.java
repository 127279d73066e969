package com.valrebex.diary.activity;

import android.view.View;

class PasswordUpdateSubmitListener implements View.OnClickListener {

	final CloudPasswordUpdateActivity activity;
	
	PasswordUpdateSubmitListener(CloudPasswordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// dismissProgress is called only for a valid form, and its return value is ignored.
		if (activity.isFormValid()) {
			activity.dismissProgress();
		}
	}

}

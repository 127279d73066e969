package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordResetEditorActionListener implements TextView.OnEditorActionListener {

	final CloudPasswordResetActivity activity;
	
	PasswordResetEditorActionListener(CloudPasswordResetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the send action goes on, and only when validateEmail returns true. Returning
		// false leaves further handling to the system; every other case is reported as consumed.
		if (actionId == EditorInfo.IME_ACTION_SEND && activity.validateEmail()) {
			activity.resetPassword();
			return false;
		}
		return true;
	}

}

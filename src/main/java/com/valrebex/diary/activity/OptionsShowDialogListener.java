/*
 * Click listener for the options button; every click hands off to the options activity, which
 * shows its options dialog.
 */
package com.valrebex.diary.activity;

import android.view.View;

class OptionsShowDialogListener implements View.OnClickListener {

	final CloudOptionsActivity activity;
	
	OptionsShowDialogListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The options button opens the options dialog.
		activity.showOptionsDialog();
	}

}

/*
 * Click listener that finishes the interim activity it was built with, closing that screen on any
 * click.
 */
package com.valrebex.diary.activity;

import android.view.View;

class InterimFinishListener implements View.OnClickListener {

	final CloudInterimActivity activity;
	
	InterimFinishListener(CloudInterimActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

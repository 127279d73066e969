/*
 * Click listener that finishes the options activity it was built with, closing that screen on any
 * click.
 */
package com.valrebex.diary.activity;

import android.view.View;

class OptionsFinishListener implements View.OnClickListener {

	final CloudOptionsActivity activity;
	
	OptionsFinishListener(CloudOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

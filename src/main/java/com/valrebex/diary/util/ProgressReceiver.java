package com.valrebex.diary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressReceiver extends BroadcastReceiver {
	
	final BaseProgressActivity progressActivity;
	
	ProgressReceiver(BaseProgressActivity progressActivity) { 
		this.progressActivity = progressActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();

		Logger.info(progressActivity.getBaseContext(), "onReceive: "+action);

		// Task done calls onTaskDone, while hide progress only shows the content again. Other
		// actions are ignored.
		if ("com.valrebex.diary.ACTION_TASK_DONE".equals(action) ) {
			this.progressActivity.onTaskDone();
		}
		else if ("com.valrebex.diary.ACTION_HIDE_PROGRESS".equals(action)) {
			this.progressActivity.showProgress(false);
		}
	}



}

package com.valrebex.diary.activity;

import android.content.Intent;
import android.os.Bundle;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.DeleteAccountTask;
import com.valrebex.diary.util.BaseProgressActivity;

/**
 * Confirmation screen for deleting the cloud account with a DeleteAccountTask.
 */
public class CloudTerminateActivity extends BaseProgressActivity {

	/**
	 * Starts the delete request; with no network only a message is shown. The progress view is
	 * not shown, since DeleteAccountTask sends no hide-progress broadcast on failure.
	 */
	final void deleteAccount() {
		if (!isNetworkAvailable()) {
			showNoNetworkMessage();
		} else {
			new DeleteAccountTask(this).execute(new Void[0]);
		}
	}

	@Override
	protected void onTaskDone() {
		// Opens the success screen, then returns result 1 so the calling options screen finishes.
		startActivity(new Intent(context, CloudTerminateSuccessActivity.class));
		// Set before finish, so the caller receives result 1.
		setResult(1);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.cloud_terminate);

		findViewById(R.id.cloud_terminate_close).setOnClickListener(new CloudTerminateFinishListener(this));
		findViewById(R.id.cloud_terminate_confirm).setOnClickListener(new CloudTerminateConfirmListener(this));
	}
}

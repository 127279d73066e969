package com.valrebex.diary.activity;

import android.os.Bundle;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

/**
 * Shown after the account was deleted; its button closes it.
 */
public class CloudTerminateSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout(savedInstanceState, R.layout.cloud_terminate_success);

		findViewById(R.id.cloud_terminate_success_ok).setOnClickListener(new CloudTerminateSuccessFinishListener(this));
	}
}

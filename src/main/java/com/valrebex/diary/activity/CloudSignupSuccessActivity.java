/*
 * Inflates the success layout through the base class and attaches a listener, built with this
 * activity, to its ok button.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

/**
 * Shown after a sign-up; its button closes it.
 */
public class CloudSignupSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout(savedInstanceState, R.layout.cloud_signup_success);

		findViewById(R.id.cloud_signup_success_ok).setOnClickListener(new CloudSignupSuccessFinishListener(this));
	}
}

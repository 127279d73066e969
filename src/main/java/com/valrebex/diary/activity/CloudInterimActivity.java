/*
 * Wires a back view and two buttons to their own listeners under a fixed title. It finishes when
 * an activity it launched returns result code 1, the code that CloudConnectActivity and
 * CloudDisconnectActivity set on completion.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

public class CloudInterimActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is not Activity.RESULT_OK (-1), so a standard OK or cancel result leaves this
		// screen open.
		if (resultCode == 1) finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_activity_layout_lock_setting);

		View exitBtn = findViewById(R.id.alMessageBack);
		exitBtn.setOnClickListener(new InterimFinishListener(CloudInterimActivity.this));

		TextView message = (TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv);
		message.setText(R.dimen.applock_ad_full_width_rate_big_subtitle_text_size);

		View signupBtn = findViewById(R.id.SubUnlockStyle_Down);
		signupBtn.setOnClickListener(new InterimSignupListener(CloudInterimActivity.this));

		View loginBtn = findViewById(R.id.et_show_pwd);
		loginBtn.setOnClickListener(new InterimConnectListener(CloudInterimActivity.this));
	}
}

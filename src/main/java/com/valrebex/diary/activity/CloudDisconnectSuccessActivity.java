/*
 * Shows a confirmation text once disconnecting has finished. The close view is hidden, and the
 * single next button is wired to DisconnectSuccessFinishListener.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

public class CloudDisconnectSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout(savedInstanceState, R.layout.applock_activity_layout_lock_screen);

		View closeBtn = findViewById(R.id.alMessageBack);
		closeBtn.setVisibility(View.GONE);

		TextView message = (TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv);
		message.setText(R.dimen.applock_ad_full_width_rate_big_content_margin_left);

		findViewById(R.id.sbNext).setOnClickListener(new DisconnectSuccessFinishListener(CloudDisconnectSuccessActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}

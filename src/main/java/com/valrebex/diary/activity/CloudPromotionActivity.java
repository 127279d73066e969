/*
 * Wires the promotion screen's three buttons and its show-again check box to listeners that each
 * hold this activity; the check box starts from the stored promotion setting.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;

/**
 * Offers a cloud account: sign up, or close; the check box keeps the offer coming back.
 */
public class CloudPromotionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.cloud_promotion);

		findViewById(R.id.cloud_promotion_close).setOnClickListener(new CloudPromotionCloseListener(this));
		findViewById(R.id.cloud_promotion_signup).setOnClickListener(new CloudPromotionSignupListener(this));
		findViewById(R.id.cloud_promotion_later).setOnClickListener(new CloudPromotionFinishListener(this));

		CheckBox showAgain = (CheckBox) findViewById(R.id.cloud_promotion_show_again);
		// Skipped on recreation so the restored state stays; it is set before the listener is
		// attached, so this value does not reach the listener.
		if (savedInstanceState == null) showAgain.setChecked(AppPrefs.isCloudPromotionEnabled(context));
		showAgain.setOnCheckedChangeListener(new CloudPromotionCheckedListener(this));
	}
}

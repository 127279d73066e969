/*
 * Shows the rate-and-review screen and wires its back, rate, like and feedback controls to helper
 * listeners bound to this activity.
 */
package com.valrebex.diary.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;

public class RateAndReviewActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.initLayout(savedInstanceState, R.layout.applock_dialog_common);

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.dimen.battery_ad_sponsor_width);

		// Back
		findViewById(R.id.back_button).setOnClickListener(new RateReviewCloseClickListener(this));

		// Rate us button
		findViewById(R.id.rate_button).setOnTouchListener(new RateAndReviewTouchListener(this));

		// Like Button
		findViewById(R.id.like_button).setOnClickListener(new RateAndReviewLikeListener(this));

		// Send Feedback
		findViewById(R.id.send_feedback_button).setOnClickListener(new RateReviewFeedbackClickListener(this));

		// Marks in preferences that this screen has been shown; this runs on every creation,
		// recreation included.
		AppPrefs.setRatingIntroduced(this, true);
	}
}

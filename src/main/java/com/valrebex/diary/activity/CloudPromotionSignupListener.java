/*
 * Moves the user from the promotion screen to the signup screen.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class CloudPromotionSignupListener implements android.view.View.OnClickListener {
  final CloudPromotionActivity activity;
  CloudPromotionSignupListener(CloudPromotionActivity cloudpromotionactivity) {
    super();
    activity = cloudpromotionactivity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, CloudSignupActivity.class));
    // Finishing after the launch takes the promotion screen off the back stack, so leaving signup
    // does not return to it.
    activity.finish();
  }
}

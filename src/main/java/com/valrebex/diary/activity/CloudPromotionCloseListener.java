/*
 * Finishes the promotion screen when the attached close view is clicked, with nothing stored or
 * checked.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudPromotionCloseListener implements android.view.View.OnClickListener {
  final CloudPromotionActivity activity;
  CloudPromotionCloseListener(CloudPromotionActivity cloudpromotionactivity) {
    super();
    activity = cloudpromotionactivity;
  }
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

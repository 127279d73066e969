/*
 * Finishes the promotion screen when the attached view is clicked, with nothing stored or checked.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudPromotionFinishListener implements android.view.View.OnClickListener {
  final CloudPromotionActivity activity;

  CloudPromotionFinishListener(CloudPromotionActivity cloudpromotionactivity) {
    super();
    activity = cloudpromotionactivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

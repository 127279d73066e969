/*
 * Finishes the recovery success screen when the attached view is clicked, with no other work.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CodelockRecoverySuccessFinishListener implements android.view.View.OnClickListener {

  final CodelockRecoverySuccessActivity activity;

  CodelockRecoverySuccessFinishListener(CodelockRecoverySuccessActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

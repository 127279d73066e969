/*
 * Unlocks when the attached view is clicked and checkCode accepts the code; a rejected code leads
 * to no action here.
 */
package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.view.View;

class CodelockUnlockClickListener implements android.view.View.OnClickListener {

  final CodelockActivity activity;

  CodelockUnlockClickListener(CodelockActivity codelockActivity) {
    super();
    activity = codelockActivity;
  }

  @Override
  @SuppressLint("InlinedApi")
  public void onClick(View view) {
    if (activity.checkCode()) {
      activity.unlock();
    }
  }
}

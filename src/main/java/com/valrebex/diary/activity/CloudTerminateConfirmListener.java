/*
 * Starts account deletion on the terminate screen by calling deleteAccount when the attached view
 * is clicked.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudTerminateConfirmListener implements android.view.View.OnClickListener {
  final CloudTerminateActivity activity;

  CloudTerminateConfirmListener(CloudTerminateActivity cloudterminateactivity) {
    super();
    activity = cloudterminateactivity;
  }

  @Override
  public void onClick(View view) {
    activity.deleteAccount();
  }
}

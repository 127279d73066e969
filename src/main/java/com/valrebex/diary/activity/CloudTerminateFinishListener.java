/*
 * Finishes the terminate screen without deleting anything when the attached view is clicked.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudTerminateFinishListener implements android.view.View.OnClickListener {
  final CloudTerminateActivity activity;

  CloudTerminateFinishListener(CloudTerminateActivity cloudterminateactivity) {
    super();
    activity = cloudterminateactivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

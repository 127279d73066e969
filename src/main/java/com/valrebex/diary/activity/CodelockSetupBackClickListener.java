package com.valrebex.diary.activity;

import android.view.View;

/**
 * The back button calls confirmExit on the setup screen.
 */
class CodelockSetupBackClickListener implements android.view.View.OnClickListener {

  final CodelockSetupActivity activity;

  CodelockSetupBackClickListener(CodelockSetupActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Leaving goes through the activity's confirmation instead of finishing directly.
    activity.confirmExit();
  }
}

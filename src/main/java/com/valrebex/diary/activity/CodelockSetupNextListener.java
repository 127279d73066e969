package com.valrebex.diary.activity;

import android.view.View;

/**
 * The next button calls confirmExit on the setup screen.
 */
class CodelockSetupNextListener implements android.view.View.OnClickListener {

  final CodelockSetupActivity activity;

  CodelockSetupNextListener(CodelockSetupActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.confirmExit();
  }
}

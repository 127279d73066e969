package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * On IME_ACTION_DONE (6), this continues only if the check passes, and then lets the default
 * handling run.
 */
class CodelockPasswordEditorListener implements android.widget.TextView.OnEditorActionListener {

  final CodelockActivity activity;

  CodelockPasswordEditorListener(CodelockActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
    if (i == 6 && activity.dismissProgress()) {
      activity.cancelTask(); 
      return false;
    } else {
      return true;
    }


  }

}

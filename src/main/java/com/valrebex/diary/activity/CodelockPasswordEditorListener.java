/*
 * On the keyboard Done action, unlocks only when checkCode accepts the entered code.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CodelockPasswordEditorListener implements android.widget.TextView.OnEditorActionListener {

  final CodelockActivity activity;

  CodelockPasswordEditorListener(CodelockActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    if (actionId == EditorInfo.IME_ACTION_DONE && activity.checkCode()) {
      activity.unlock(); 
      // False lets default Done handling continue after unlocking; a wrong code or another action
      // is consumed by returning true.
      return false;
    } else {
      return true;
    }


  }

}

/*
 * On the keyboard Next action, moves focus from the password field to the confirmation field only
 * if the password validates; otherwise focus stays.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudSignupPasswordEditorListener implements android.widget.TextView.OnEditorActionListener{


  final CloudSignupActivity activity;

  CloudSignupPasswordEditorListener(CloudSignupActivity signupactivity) {
    super();
    activity = signupactivity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    if (actionId == EditorInfo.IME_ACTION_NEXT && activity.validatePassword()) {
      activity.confirmPasswordField.requestFocus();
    }
    // Always true, so the keyboard's own Next handling never runs.
    return true;
  }
}

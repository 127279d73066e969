/*
 * On the keyboard Done action, submits the signup once the confirmation field is valid, passing
 * that field to submitSignup.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudSignupDoneListener implements android.widget.TextView.OnEditorActionListener {

  final CloudSignupActivity activity;

  CloudSignupDoneListener(CloudSignupActivity signupactivity) {
    super();
    activity = signupactivity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    if (actionId == EditorInfo.IME_ACTION_DONE && activity.isConfirmValid()) {
        activity.submitSignup(activity.confirmPasswordField);
      // False lets default Done handling continue after submission; other actions, or an invalid
      // confirmation, are consumed by returning true.
      return false; 
    } else {
      return true;
    }
  }
}

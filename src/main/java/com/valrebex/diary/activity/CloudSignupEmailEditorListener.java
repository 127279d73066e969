/*
 * On the keyboard Next action, moves focus from the email field to the password field only if the
 * email validates; otherwise focus stays.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudSignupEmailEditorListener implements android.widget.TextView.OnEditorActionListener {

  final CloudSignupActivity activity;

  CloudSignupEmailEditorListener(CloudSignupActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    if (actionId == EditorInfo.IME_ACTION_NEXT && activity.validateEmail()) {
      activity.passwordField.requestFocus();
    }
    // Always true, so the keyboard's own Next focus move never runs.
    return true;
  }
}

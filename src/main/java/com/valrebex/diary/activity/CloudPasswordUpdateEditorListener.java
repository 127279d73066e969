/*
 * Handles the keyboard Next action on the new-password field. Focus moves on to the confirmation
 * field only when the activity accepts the password.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudPasswordUpdateEditorListener implements android.widget.TextView.OnEditorActionListener {

  final CloudPasswordUpdateActivity activity;

  CloudPasswordUpdateEditorListener(CloudPasswordUpdateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    if (actionId == EditorInfo.IME_ACTION_NEXT && activity.validatePassword()) {
      activity.confirmPasswordField.requestFocus();
    }
    // Returning true consumes every action, so the keyboard's own Next handling never runs, even
    // after a failed check.
    return true;
  }
}

/*
 * On the keyboard Done action, submits the new password only when the confirmation matches and the
 * password passes validation.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CloudPasswordUpdateSubmitListener implements android.widget.TextView.OnEditorActionListener {

  final CloudPasswordUpdateActivity activity;

  CloudPasswordUpdateSubmitListener(CloudPasswordUpdateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
    // The match check comes first, and && short-circuits, so validatePassword is not called when
    // the two fields differ.
    if (actionId == EditorInfo.IME_ACTION_DONE && activity.isConfirmMatching() && activity.validatePassword()) {
      activity.updatePassword();
      // False lets the default Done handling continue after a submit; every other case returns
      // true and consumes the action.
      return false; 
    } else {
      return true;
    }
  }
}

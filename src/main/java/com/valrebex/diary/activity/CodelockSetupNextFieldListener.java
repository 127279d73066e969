/*
 * On the keyboard's Next action, checks the email and moves focus to the confirmation field only
 * when the check passes.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CodelockSetupNextFieldListener implements TextView.OnEditorActionListener {

    final CodelockSetupActivity activity;

    CodelockSetupNextFieldListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (activity.validateEmail()) {
                activity.confirmField.requestFocus();
            }
        }
        // The event is always consumed, so after a failed check focus stays where it is instead of
        // moving on by default.
        return true;
    }
}

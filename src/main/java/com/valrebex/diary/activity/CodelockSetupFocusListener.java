/*
 * Moves focus to the activity's email field when the keyboard's Next action fires in a code lock
 * setup field.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CodelockSetupFocusListener implements TextView.OnEditorActionListener {

    final CodelockSetupActivity activity;

    CodelockSetupFocusListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.emailField.requestFocus();
        }
        // Every action, Next or not, is consumed here, so the keyboard's own Next behavior never
        // runs.
        return true;
    }
}

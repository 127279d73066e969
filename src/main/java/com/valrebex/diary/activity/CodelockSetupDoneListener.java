/*
 * Saves the lock code when the keyboard's Done action arrives and the confirmation field passes
 * the activity's validation.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CodelockSetupDoneListener implements TextView.OnEditorActionListener {

    final CodelockSetupActivity activity;

    CodelockSetupDoneListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (activity.validateConfirm()) {
                activity.saveCode();
                // Only the saved case returns false, so the event is left to the field's default
                // handling; invalid input or any other action is consumed and nothing else
                // happens.
                return false;
            }
        }
        return true;
    }
}

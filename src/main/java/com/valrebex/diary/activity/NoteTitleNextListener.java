/*
 * Moves focus from the title to the body field on the keyboard's Next action. Every action is
 * consumed by returning true, so no default handling runs.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NoteTitleNextListener implements TextView.OnEditorActionListener {

    final NoteActivity activity;

    NoteTitleNextListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.bodyField.requestFocus();
        }
        return true;
    }
}

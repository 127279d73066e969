/*
 * Editor action handler that consumes nothing: returning false leaves every keyboard action to the
 * field's default behavior.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class NoteEditorDoneListener implements TextView.OnEditorActionListener {

    final NoteActivity activity;

    NoteEditorDoneListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}

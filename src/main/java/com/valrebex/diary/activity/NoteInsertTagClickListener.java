/*
 * Inserts the clicked view's tag, which must be a String, into the note field that currently has
 * focus, at the cursor.
 */
package com.valrebex.diary.activity;

import android.view.View;

class NoteInsertTagClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteInsertTagClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text goes in at the selection start and does not replace any selected text.
        activity.focusedField.getText().insert(activity.focusedField.getSelectionStart(), (String) v.getTag());
    }

}

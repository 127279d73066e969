package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the cursor-left button: moves the cursor of the focused field one place left.
 */
class NoteCursorLeftClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteCursorLeftClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // focusedField must be set by a focus listener before this runs. At 0, or -1 with no
        // cursor, nothing moves.
        int position = activity.focusedField.getSelectionStart();
        if (position > 0) {
            activity.focusedField.setSelection(position - 1);
        }
    }
}

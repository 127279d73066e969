/*
 * Forwards a delete click to the note activity's showDeleteDialog; the handler itself deletes
 * nothing.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that shows the delete dialog.
 */
class NoteDeleteClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteDeleteClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }
}

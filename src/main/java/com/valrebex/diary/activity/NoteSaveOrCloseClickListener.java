/*
 * On click, validates the note's inputs, then saves the note when it is new or has unsaved
 * changes; otherwise it goes back without saving.
 */
package com.valrebex.diary.activity;

import android.view.View;

class NoteSaveOrCloseClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteSaveOrCloseClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            // When noteData is null the note is saved without checking for changes.
            if (activity.noteData == null || activity.hasUnsavedChanges()) {
                activity.saveNote();
            } else {
                activity.handleBack();
            }
        }

    }
}

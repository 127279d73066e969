/*
 * Dialog button handler that saves the note only when the activity's input validation passes;
 * otherwise the click does nothing here.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class NoteDialogConfirmListener implements DialogInterface.OnClickListener {

    final NoteActivity activity;

    NoteDialogConfirmListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (activity.validateInputs()) {
            activity.saveNote();
        }
    }
 }

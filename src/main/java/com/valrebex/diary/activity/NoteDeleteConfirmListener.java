/*
 * Dialog button handler that deletes the current note through the activity; the dialog and button
 * id are not checked.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NoteActivity activity;

    NoteDeleteConfirmListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.deleteNote();
    }
}

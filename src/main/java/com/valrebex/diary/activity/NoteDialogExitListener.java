/*
 * Dialog button handler that resets the note fields and then closes the screen; saveNote is never
 * called on this path.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

class NoteDialogExitListener implements DialogInterface.OnClickListener {

    final NoteActivity activity;

    NoteDialogExitListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.resetFields();
        activity.finish();
    }
}

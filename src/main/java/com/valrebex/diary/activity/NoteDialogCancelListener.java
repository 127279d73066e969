package com.valrebex.diary.activity;

import android.content.DialogInterface;

class NoteDialogCancelListener implements DialogInterface.OnClickListener {

    final NoteActivity activity;

    NoteDialogCancelListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.deleteNote();
    }
}

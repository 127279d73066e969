package com.valrebex.diary.activity;

import android.content.DialogInterface;

/**
 * Press handler for the clear search button in the search dialog.
 */
class NoteListClearSearchDialogListener implements DialogInterface.OnClickListener {

    final NoteListActivity activity;

    NoteListClearSearchDialogListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty field and query clear the search, as the clear action in NoteListReceiver does.
        activity.noteFragment.setSearch("", "");
        // Closes the dialog after the reset so the list shows all notes again.
        activity.searchDialog.dismiss();
    }
}

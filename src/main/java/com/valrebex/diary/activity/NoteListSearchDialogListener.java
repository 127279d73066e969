/*
 * Runs a search with the year chosen in the spinner and the trimmed query text when the search
 * dialog button is pressed.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click handler for the search dialog.
 */
class NoteListSearchDialogListener implements DialogInterface.OnClickListener {

    final NoteListActivity activity;

    private final Spinner spinner;

    private final EditText text;

    NoteListSearchDialogListener(NoteListActivity activity, Spinner spinner, EditText text) {
        this.activity = activity;
        this.spinner = spinner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // String.valueOf turns a null selection into the text "null" rather than throwing.
        String year = String.valueOf(spinner.getSelectedItem());
        String query = String.valueOf(text.getText().toString().trim());

        activity.runSearch(year, query);
    }
}

/*
 * Lets the keyboard search action run the same year and query search as the dialog button, then
 * closes the dialog.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Editor action handler for the search edit text.
 */
class NoteListSearchEditorListener implements TextView.OnEditorActionListener {

    final NoteListActivity activity;

    private final Spinner spinner;

    private final EditText text;

    NoteListSearchEditorListener(NoteListActivity activity, Spinner spinner, EditText text) {
        this.activity = activity;
        this.spinner = spinner;
        this.text = text;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action is consumed; other actions return false so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String year = String.valueOf(spinner.getSelectedItem());
            // The query is trimmed, so "  rain " is searched as "rain".
            String query = String.valueOf(text.getText().toString().trim());
            activity.runSearch(year, query);
            activity.searchDialog.dismiss();
            return true;
        }
        return false;
    }

}

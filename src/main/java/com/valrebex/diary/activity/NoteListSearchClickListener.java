/*
 * Forwards a search button click to showSearchDialog; the dialog's listeners then pass the chosen
 * year and query to runSearch.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the search button.
 */
class NoteListSearchClickListener implements View.OnClickListener {

    final NoteListActivity activity;

    NoteListSearchClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSearchDialog();
    }
}

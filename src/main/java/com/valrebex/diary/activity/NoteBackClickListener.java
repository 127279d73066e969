package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that passes the click to the activity's back handling.
 */
class NoteBackClickListener implements View.OnClickListener {

    /**
     * Activity whose back handling receives the click.
     */
    final NoteActivity activity;

    NoteBackClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view argument is ignored; every click leads to the same back handling.
        activity.handleBack();
    }
}

/*
 * Shows the note activity's date picker on click, the same call NoteCalendarClickListener makes.
 */
package com.valrebex.diary.activity;

import android.view.View;

class NoteDateFieldClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteDateFieldClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}

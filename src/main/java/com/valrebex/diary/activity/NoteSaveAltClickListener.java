package com.valrebex.diary.activity;

import android.view.View;

class NoteSaveAltClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteSaveAltClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}

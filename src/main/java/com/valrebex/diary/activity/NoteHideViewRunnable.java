/*
 * Runnable that sets the view passed at construction to GONE when run, which removes it from the
 * layout.
 */
package com.valrebex.diary.activity;

import android.view.View;

class NoteHideViewRunnable implements Runnable {

    final NoteActivity activity;
    private final View view;

    NoteHideViewRunnable(NoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }

}

/*
 * Hides the view given at construction, not the clicked one, by setting it GONE so that it also
 * stops taking layout space.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that hides the given view.
 */
class HideViewClickListener implements View.OnClickListener {

    final NoteActivity activity;

    private final View view;

    HideViewClickListener(NoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.setVisibility(View.GONE);
    }
}

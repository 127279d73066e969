/*
 * Forwards a click on the drawer menu button to the list activity's toggleDrawer, so opening or
 * closing is decided there.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the drawer menu.
 */
class NoteListDrawerToggleClickListener implements View.OnClickListener {

    final NoteListActivity activity;

    NoteListDrawerToggleClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleDrawer();
    }

}

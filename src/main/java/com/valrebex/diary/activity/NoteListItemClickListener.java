/*
 * Reacts to a tap on a drawer menu item by closing the drawer first and running the item's action
 * after a short delay.
 */
package com.valrebex.diary.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click handler for the list of drawer menu options.
 */
class NoteListItemClickListener implements AdapterView.OnItemClickListener {

    final NoteListActivity activity;

    NoteListItemClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.drawerLayout.closeDrawer(activity.drawerList);
        // NoteListItemMenuRunnable runs 250 ms later on this thread's looper and reads the tapped
        // view's tag to choose the action.
        new Handler().postDelayed(new NoteListItemMenuRunnable(this, view), 250);
    }
}

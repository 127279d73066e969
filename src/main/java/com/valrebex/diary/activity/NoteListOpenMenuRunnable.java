/*
 * Broadcasts the open menu action; NoteListReceiver answers it by marking the menu introduced,
 * opening the drawer and refreshing the notes.
 */
package com.valrebex.diary.activity;

import android.content.Intent;

class NoteListOpenMenuRunnable implements Runnable {

    final NoteListActivity activity;

    NoteListOpenMenuRunnable(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendBroadcast(new Intent("com.valrebex.diary.ACTION_OPEN_MENU"));
    }
}

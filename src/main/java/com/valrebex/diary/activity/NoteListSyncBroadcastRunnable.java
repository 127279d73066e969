/*
 * Broadcasts the sync notes action; NoteListReceiver then starts SyncNotesTask only when a token
 * exists and the network rules allow it.
 */
package com.valrebex.diary.activity;

import android.content.Intent;

class NoteListSyncBroadcastRunnable implements Runnable {

    final NoteListActivity activity;

    NoteListSyncBroadcastRunnable(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendBroadcast(new Intent("com.valrebex.diary.SYNC_NOTES"));
    }
}

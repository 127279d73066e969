/*
 * Opens the drawer of the host activity on click. The cast needs the object returned by
 * fragment.a() to be a NoteListActivity, or a ClassCastException is thrown.
 */
package com.valrebex.diary.fragment;

import android.view.View;

import com.valrebex.diary.activity.NoteListActivity;

class OpenMenuClickListener implements View.OnClickListener {
   final NoteListFragment fragment;

   OpenMenuClickListener(NoteListFragment noteListFragment) {
      this.fragment = noteListFragment;
   }

   @Override
   public void onClick(View view) {
      NoteListActivity activity = (NoteListActivity) fragment.a();
      activity.openDrawer();
   }
}

/*
 * Opens the note screen with a null id, which openNote passes on as the "id" extra.
 */
package com.valrebex.diary.fragment;

import android.view.View;

class NewNoteClickListener implements View.OnClickListener {
   final NoteListFragment fragment;

   NewNoteClickListener(NoteListFragment noteListFragment) {
      this.fragment = noteListFragment;
   }

   @Override
   public void onClick(View view) {
      fragment.openNote(null);
   }
}

/*
 * Clears both search filters by passing empty strings to setSearch, which reloads the unfiltered
 * notes.
 */
package com.valrebex.diary.fragment;

import android.view.View;

class ResetSearchClickListener implements View.OnClickListener {
   final NoteListFragment fragment;

   ResetSearchClickListener(NoteListFragment noteListFragment) {
      this.fragment = noteListFragment;
   }

   @Override
   public void onClick(View view) {
      fragment.setSearch("", "");
   }
}

/*
 * Opens NoteActivity from the list fragment's context with request code 13. The fragment's
 * onActivityResult reloads the list whatever code comes back.
 */
package com.valrebex.diary.fragment;

import android.content.Intent;
import android.view.View;

import com.valrebex.diary.activity.NoteActivity;

class AddNoteClickListener implements View.OnClickListener {
   final NoteListFragment fragment;

   AddNoteClickListener(NoteListFragment noteListFragment) {
      this.fragment = noteListFragment;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(fragment.context, NoteActivity.class);
      fragment.startActivityForResult(intent, 13);
   }
}

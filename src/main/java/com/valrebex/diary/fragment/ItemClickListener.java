/*
 * Turns a tap on a list row into opening that note. The row's item is cast to a string map, and
 * its "id" value is passed to the fragment's openNote.
 */
package com.valrebex.diary.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener {
   final NoteListFragment fragment;

   ItemClickListener(NoteListFragment noteListFragment) {
      this.fragment = noteListFragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      @SuppressWarnings("unchecked")
      HashMap <String, String> note = (HashMap<String, String>) fragment.listView.getItemAtPosition(position);
      fragment.openNote(note.get("id"));
   }
}

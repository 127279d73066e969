/*
 * Lists diary notes from NoteDatabase, filtered by a search text and a year, and sends taps on to
 * NoteActivity. reloadNotes refills the list the adapter was built on. updateEmptyState then shows
 * exactly one of three views: the list, the no-results view or the fully-empty view. The listener
 * classes in this package call back into openNote and setSearch and read the package-visible
 * fields. The search terms survive recreation through the saved-state bundle, and any return from
 * NoteActivity triggers a reload.
 */
package com.valrebex.diary.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.adapter.NoteAdapter;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class NoteListFragment extends com.actionbarsherlock.a.f {
    
   /**
    * Base context of the host activity, set in onCreateView. The listeners read it, so it is null
    * until the view has been created.
    */
   Context context;
   ListView listView;
   private Button newNoteButton;
   private ProgressDialog progressDialog;
   /**
    * This is the same list instance handed to NoteAdapter. It is cleared and refilled in place
    * rather than replaced, because the adapter would otherwise keep showing the old rows.
    */
   private ArrayList<HashMap<String,String>> shownNotes = new ArrayList<HashMap<String,String>>();
   private AsyncTask task;
   private NoteAdapter adapter;
   /**
    * Empty strings mean no filter. updateEmptyState treats either value being non-empty as an
    * active search.
    */
   private String searchQuery = "";
   private String searchYear = "";
    
    
   /**
    * Errors from dismiss are swallowed, and the field is cleared only when dismiss returns
    * normally.
    */
   private void dismissProgress() {
      if (progressDialog != null) {
         try {
            progressDialog.dismiss();
            progressDialog = null;
         } catch (Exception e) { /* ignore */ }
      }
   }
    
   /**
    * Opens a NoteDatabase for each call and closes it before the adapter is touched. This needs
    * the fragment's view to exist, because updateEmptyState reads getView().
    */
   private void reloadNotes() {
      shownNotes.clear();
      NoteDatabase db = new NoteDatabase(getActivity());
      ArrayList<HashMap < String, String >> notes = db.getNotes(searchQuery, searchYear);
      db.close();
      for (HashMap <String, String> note:notes) {
         shownNotes.add(note);
      }
      adapter.notifyDataSetChanged();
      updateEmptyState();
   }
    
   /**
    * All three views are hidden first, so only one ends up visible. Some notes shows the list. No
    * notes with searchQuery "x" and searchYear "" shows search_year. No notes with both filters
    * empty shows search_finish_layout.
    */
   private void updateEmptyState() {
      View v = getView();
      v.findViewById(R.id.search_year).setVisibility(View.GONE);
      v.findViewById(R.id.search_finish_layout).setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
      if (!shownNotes.isEmpty()) {
         listView.setVisibility(View.VISIBLE);
      }
      else if (searchQuery.length() > 0 || searchYear.length() > 0) {
         v.findViewById(R.id.search_year).setVisibility(View.VISIBLE);
      }
      else { // totally empty
         v.findViewById(R.id.search_finish_layout).setVisibility(View.VISIBLE);
      }
   }
    
   /**
    * The new-note button passes a null id, which is stored as a null extra. Request code 1 differs
    * from the 13 used by AddNoteClickListener, but onActivityResult does not branch on the code.
    */
   void openNote(String id) {
      Intent intent = new Intent(getActivity(), NoteActivity.class);
      intent.putExtra("id", id);
      startActivityForResult(intent, 1);
   }
    
   public void refresh() {
      reloadNotes();
   }
    
   @SuppressLint("InflateParams")
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.applock_layout_check_pattern_placeholder, null);
        
      context = getActivity().getBaseContext();
      Logger.info(getActivity().getBaseContext(), "Fragment ctx: " + context);
      // restore state
      if (savedInstanceState!=null) {
         searchQuery = savedInstanceState.getString("searchQuery");
         searchYear = savedInstanceState.getString("searchYear");
      }
        
      listView =(ListView)view.findViewById(R.id.install_tads_install);
      adapter = new NoteAdapter(context, shownNotes);
      listView.setAdapter(adapter);
        
      OnItemClickListener listener = new ItemClickListener(this);
      listView.setOnItemClickListener(listener);
        
      // Button opening a new note
      newNoteButton = (Button) view.findViewById(R.id.search_year_edittext);
      newNoteButton.setOnClickListener(new NewNoteClickListener(this));
        
      // Button opening the drawer
      View openMenuButton = view.findViewById(R.id.search_header_layout);
      openMenuButton.setOnClickListener(new OpenMenuClickListener(this));
        
      // New button, hidden until animated in
      View newButton = view.findViewById(R.id.search_header_title);
      newButton.setVisibility(View.GONE);
      newButton.setOnClickListener(new AddNoteClickListener(this));
        
      // Reset search button
      Button clearSearchButton = (Button) view.findViewById(R.id.search_has_year);
      clearSearchButton.setOnClickListener(new ResetSearchClickListener(this));
        
      // Animate new button
      // Delay in ms before the hidden new button zooms in.
      new Handler().postDelayed(new AnimateInRunnable(this, newButton), 250);
      return view;
   }
    
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Logger.info(context, "onActivityResult: reqCode="+requestCode+",resCode="+resultCode);
      // Reloads after every result, including cancelled ones, since neither code is checked.
      refresh();
   }
    
   /**
    * Sets both filters and reloads at once, so the view must already exist. Empty strings clear
    * the filter, which is what the reset button does.
    */
   public void setSearch(String searchString, String searchYear) {
      this.searchQuery = searchString;
      this.searchYear= searchYear;
      reloadNotes();
   }
    
   public String getSearchQuery() {
      return searchQuery;
   }
    
   public String getSearchYear() {
      return searchYear;
   }

   // persist state
   @Override
   public void onSaveInstanceState(Bundle outState) {
      outState.putString("searchQuery", searchQuery);
      outState.putString("searchYear", searchYear);
      super.onSaveInstanceState(outState);
   }
    
   @Override
   public void onDetach() {
      super.onDetach();
      // dismiss progress dialog
      dismissProgress();
   }
    
   @Override
   public void onDestroy() {
      super.onDestroy();
      // cancel task
      if (task!=null) {
         task.cancel(true);
         task = null;
      }
      // dismiss progress dialog
      dismissProgress();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Loads only when the list is empty, so coming back to a screen that already has rows skips
      // the query. Later changes rely on onActivityResult or refresh.
      if (listView.getCount()==0) {
         reloadNotes();
      } 
   }
    
   @Override
   public void onPause() {
      super.onPause();
      // cancel task
      if (task != null) {
         task.cancel(true);
         task = null;
      }
   }
    
   @Override
   public void onStop() {
      super.onStop();
      // dismiss progress dialog
      dismissProgress();
   }
}

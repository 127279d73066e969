/*
 * Main notes screen. It hosts NoteListFragment, a side drawer menu fed by OptionAdapter, and a
 * search dialog that filters notes by text and year. A single receiver handles sync, refresh,
 * clear-search, menu, upgrade and exit broadcasts. syncInProgress drives a sync indicator view and
 * is kept across recreation. Back first closes the drawer, then clears an active search, and only
 * a second press in a row leaves the screen. Pause and resume report to analytics and call
 * CodelockActivity's timer methods.
 */
package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.complainlistnumber.deal.R;
import com.facebook.appevents.AppEventsLogger;
import com.valrebex.diary.billing.BillingHelper;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.adapter.OptionAdapter;
import com.valrebex.diary.fragment.NoteListFragment;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NoteListActivity extends com.actionbarsherlock.a.g {
    AlertDialog searchDialog;
    DrawerLayout drawerLayout;
    ListView drawerList;
    NoteListFragment noteFragment;
    // Billing helper reference.
    private BillingHelper billingHelper;
    private BroadcastReceiver syncReceiver;
    private ActionBarDrawerToggle drawerToggle;
    private OptionAdapter menuAdapter;
    /**
     * Set by a back press that had no drawer or search to clear; while it is true, the next back
     * press exits. Cleared when back clears a search instead.
     */
    private boolean backPressed = false;
    /**
     * Set just before the activity finishes through back.
     */
    boolean exitRequested = false;
    /**
     * Saved in onSaveInstanceState and reapplied to the indicator in onRestoreInstanceState.
     */
    boolean syncInProgress = false;

    /**
     * Applies the search to the note list.
     */
    void runSearch(String year, String query) {
        Logger.info(this, "Y: " + year + ", Q:" + query);

        // The spinner's first entry is the text of this resource. Choosing it is passed on as the
        // year "all" instead of the label, so the label with query "trip" becomes
        // setSearch("trip", "all").
        if (getString(R.dimen.al_usage_stats_perm_tutorial_hand_text_size).equals(year)) {
            Logger.info(this, "Year = text ALLE : " + year + " = " + getString(R.dimen.al_usage_stats_perm_tutorial_hand_text_size));
            year = "all";
        }

        // Run search
        noteFragment.setSearch(query, year);
    }

    // Method to show the sync indicator; visible as needed
    void showSyncIndicator(boolean show) {
        // GONE removes the indicator from the layout instead of only hiding it.
        if (show)
            findViewById(R.id.notes_list_activity_note_list_screen).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.notes_list_activity_note_list_screen).setVisibility(View.GONE);
    }

    /**
     * Dismisses search dialog.
     */
    private void dismissSearchDialog() {
        // The reference is cleared only when the dialog is showing. A dialog that was already
        // dismissed keeps its reference until the next showSearchDialog replaces it.
        if (searchDialog != null) {
            // Dismiss existing dialog.
            if (searchDialog.isShowing()) {
                searchDialog.dismiss();
                searchDialog = null;
            }
        }
    }

    // Suppressed for null inflater view.
    @SuppressLint("InflateParams")
    final void showSearchDialog() {
        // Build search dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.applock_intruder_selfie_photo_pager, null);
        final EditText queryField = (EditText) dialogView.findViewById(R.id.notes_list_button);
        final Spinner yearSpinner = (Spinner) dialogView.findViewById(R.id.packname_txt);

        // The year list holds the all-label first, then one entry per year from the database. The
        // database is closed right after reading.
        ArrayList<String> yearStr = new ArrayList<String>();
        yearStr.add(getString(R.dimen.al_usage_stats_perm_tutorial_hand_text_size));
        NoteDatabase database = new NoteDatabase(getBaseContext());
        for (String year : database.getYears()) {
            yearStr.add("" + year);
            Logger.info(getBaseContext(), "Year: " + year);
        }
        database.close();

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearStr);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);

        // The fragment's current search fills the dialog, so reopening it shows the active filter.
        String searchQuery = noteFragment.getSearchQuery();
        String searchYear = noteFragment.getSearchYear();

        Logger.info(this, "searchQuery: " + searchQuery + ", searchYear: " + searchYear);

        if (searchQuery != null) {
            queryField.setText(searchQuery);
        }

        // Selects the first entry equal to the current year, ignoring case. With no match the
        // spinner stays on its first entry, the all-label.
        if (searchYear != null) {
            for (int i = 0; i < yearStr.size(); i++) {
                Logger.info(this, "COMP: " + yearStr.get(i) + " WITH " + searchYear);
                if (yearStr.get(i).toString().equalsIgnoreCase(searchYear)) {
                    yearSpinner.setSelection(i);
                    break;
                }
            }
        }

        // The keyboard action and the positive button get the same spinner and field, so both read
        // the dialog's current values. The negative button goes to
        // NoteListClearSearchDialogListener.
        queryField.setOnEditorActionListener(new NoteListSearchEditorListener(this, yearSpinner, queryField));
        // Add action buttons
        builder.setView(dialogView)
                .setPositiveButton(R.dimen.com_facebook_profilepictureview_preset_size_large, new NoteListSearchDialogListener(this, yearSpinner, queryField))
                .setNegativeButton(R.dimen.lock_screen_weather_card_temp_text_size, new NoteListClearSearchDialogListener(this));

        // Kept so that dismissSearchDialog can close it in onStop and onDestroy.
        this.searchDialog = builder.create();

        // Show Search Dialog
        searchDialog.show();

        // Place cursor to end of query
        queryField.setSelection(queryField.getText().length());
    }

    final void toggleDrawer() {
        // Chooses open or close from the drawer's current state; the menu key uses this.
        if (drawerLayout.isDrawerOpen(drawerList))
            drawerLayout.closeDrawer(drawerList);
        else
            drawerLayout.openDrawer(drawerList);
    }

    final void removeUpgradeItem() {
        // Removal of the upgrade entry is left to the drawer adapter.
        menuAdapter.removeUpgradeItem();
    }

    // On Click for the Pro/Trial indicator
    public void OnIabClicked(View v) {
        Intent i = new Intent(getBaseContext(), InAppBillingActivity.class);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Not handled by the billing helper; refresh the background and the notes.
            super.onActivityResult(requestCode, resultCode, data);
            // When the result is not handled by billing, the stored theme color is reapplied to
            // the root view and the notes are reloaded.
            String defColor = AppPrefs.getThemeColor(getBaseContext());
            findViewById(R.id.drawer_controller).getRootView().setBackgroundColor(Color.parseColor(defColor));
            noteFragment.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in this order: close the drawer, clear a text search, clear a year filter,
        // then the two-press exit.
        if (drawerLayout.isDrawerOpen(drawerList))
            drawerLayout.closeDrawer(drawerList);
        else {
            String searchQuery = noteFragment.getSearchQuery();
            String searchYear = noteFragment.getSearchYear();
            if (searchQuery != null && !searchQuery.equalsIgnoreCase(""))
            // Reset search fragment if exists
            {
                // A non-empty query is cleared together with the year. backPressed is reset so the
                // two-press count starts again.
                noteFragment.setSearch("", "");
                backPressed = false;
            } else if (searchYear != null && !searchYear.equalsIgnoreCase("") && !searchYear.equalsIgnoreCase("all")) {
                noteFragment.setSearch("", "");
                backPressed = false;
            } else if (backPressed) {
                // Second press in a row: exitRequested is set before super finishes the activity.
                exitRequested = true;
                super.onBackPressed();
            } else {
                // First press: NoteListTooltipRunnable is posted to run after 550 ms and the flag
                // is set. With no drawer and no search, press one posts the runnable and press two
                // exits.
                new Handler().postDelayed(new NoteListTooltipRunnable(this), 550);
                backPressed = true;
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_custom_toast);
        String defColor = AppPrefs.getThemeColor(getBaseContext());
        // The root view takes the stored theme color at start, as it does again in
        // onActivityResult.
        findViewById(R.id.drawer_controller).getRootView().setBackgroundColor(Color.parseColor(defColor));

        menuAdapter = new OptionAdapter(this, this);

        // Setup drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.notes_list_listsound_checkboxes);
        drawerList = (ListView) findViewById(R.id.notes_list_menu_list);
        // A zero divider height removes the lines between drawer items.
        drawerList.setDividerHeight(0);
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(new NoteListItemClickListener(this));

        findViewById(R.id.lock_screen_is_blacklisted_apps).setOnClickListener(new NoteListDrawerToggleClickListener(this));

        findViewById(R.id.lock_screen_options).setOnClickListener(new NoteListSearchClickListener(this));

        // (Re)create the notes fragment.
        if (savedInstanceState == null) {
            // On a fresh start a new fragment is added, and NoteListSyncBroadcastRunnable is
            // posted to run after 2000 ms. After recreation the fragment manager has already
            // restored the fragment, so it is looked up by container id instead of a second one
            // being added.
            noteFragment = new NoteListFragment();
            FragmentTransaction noteListTransaction = getSupportFragmentManager().beginTransaction();
            noteListTransaction.add(R.id.notes_list_menu_list_container, noteFragment);
            noteListTransaction.commit();

            new Handler().postDelayed(new NoteListSyncBroadcastRunnable(this), 2000);
        } else
            noteFragment = (NoteListFragment) getSupportFragmentManager().findFragmentById(R.id.notes_list_menu_list_container);

        findViewById(R.id.notes_list_activity_note_list_screen).setOnClickListener(new NoteListSyncIndicatorClickListener(this));

        // Setup sync receiver
        syncReceiver = new NoteListReceiver(this);
        // One receiver is registered once per action. The single unregisterReceiver call in
        // onDestroy removes all nine registrations.
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.SYNC_START"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.SYNC_NOTES"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.SYNC_COMPLETE"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.ACTION_NOTELIST_REFRESH"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.ACTION_CLEAR_SEARCH"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.ACTION_OPEN_MENU"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.ACTION_PREMIUM_UPGRADE"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.ACTION_OPEN_GPA"));
        registerReceiver(syncReceiver, new IntentFilter("com.valrebex.diary.EXIT"));

        NoteDatabase database = new NoteDatabase(this);
        // The note count decides the first-start prompt below; the database is closed right after
        // counting.
        int countNotes = database.countNotes();
        database.close();

        Logger.debug(this, "Num notes: " + countNotes);
        // Prompts appear only on a fresh start, not after recreation. With zero or one note, the
        // drawer menu opens after 1000 ms through NoteListOpenMenuRunnable. With two or more
        // notes, CloudPromotionActivity starts if no token is stored and promotion is enabled.
        if (savedInstanceState == null) {
            // Open the menu when there are fewer than two notes
            if (countNotes < 2)
                new Handler().postDelayed(new NoteListOpenMenuRunnable(this), 1000);
            // else offer the cloud when not connected
            else if (AppPrefs.getToken(this) == null && AppPrefs.isCloudPromotionEnabled(this))
                startActivity(new Intent(this, CloudPromotionActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (syncReceiver != null)
            unregisterReceiver(syncReceiver);

        if (billingHelper != null)
            billingHelper.dispose();

        // Reset Billing Helper
        billingHelper = null;
        // The search dialog is closed so it does not outlive the activity.
        dismissSearchDialog();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // The menu key toggles the drawer and consumes the event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleDrawer();
            result = true;
        } else
            result = super.onKeyUp(keyCode, event);

        return result;
    }

    @Override
    public void onPause() {
        // Analytics are paused before super.onPause. Then resetInteractionTimer is called, which
        // pairs with lockIfInactive in onResume.
        MobclickAgent.onPause(this);
        AppEventsLogger.deactivateApp(this);

        super.onPause();
        CodelockActivity.resetInteractionTimer(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        syncInProgress = savedInstanceState.getBoolean("sync_in_progress");
        showSyncIndicator(syncInProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppEventsLogger.activateApp(this);
        // Called after the analytics resume calls, each time the screen comes back to the
        // foreground.
        CodelockActivity.lockIfInactive(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save the sync indicator state
        savedInstanceState.putBoolean("sync_in_progress", syncInProgress);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on stop so a visible search dialog is not left open while the activity is
        // stopped.
        dismissSearchDialog();
    }
}

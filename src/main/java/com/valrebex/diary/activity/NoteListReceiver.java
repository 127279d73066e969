/*
 * Handles the list screen's broadcasts by comparing the intent action with fixed action strings.
 * Sync start and complete toggle the activity's syncInProgress flag and indicator, and completion
 * also refreshes the note list. The sync notes action starts SyncNotesTask only after a token
 * check and a network check, logging an error when either fails; other actions finish the
 * activity, refresh or clear the search, or open the drawer.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrebex.diary.analytics.SyncNotesTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.SystemUtils;

class NoteListReceiver extends BroadcastReceiver {

    final NoteListActivity activity;

    NoteListReceiver(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Logger.debug(context, "onReceive: " + action);

        if (action.equals("com.valrebex.diary.EXIT")) {
            activity.finish();
        }


        else if (action.equals("com.valrebex.diary.SYNC_START")) {

            activity.syncInProgress = true;
            activity.showSyncIndicator(true);
        }


        else if (action.equals("com.valrebex.diary.SYNC_NOTES")) {

            // Checks run in order: no token stops the sync; with the wifi-only preference only
            // wifi counts; otherwise any connected network does. For example, wifi-only set while
            // on mobile data logs the wifi error and skips the sync.
            if (AppPrefs.getToken(context) == null) {
                Logger.error(context, "CloudSync - not connected!!");
            } else if (AppPrefs.isSyncOnWifiOnly(context)) {
                if (SystemUtils.isWifiConnected(context)) {
                    new SyncNotesTask(context).execute();
                } else {
                    Logger.error(context, "CloudSync - Wifi required, but not available!");
                }
            } else if (SystemUtils.isNetworkConnected(context)) {
                new SyncNotesTask(context).execute();
            } else {
                Logger.error(context, "CloudSync Offline - can not sync by wifi or mobiledata");
            }
        }


        else if (action.equals("com.valrebex.diary.SYNC_COMPLETE")) {

            activity.syncInProgress = false;
            activity.showSyncIndicator(false);
            activity.noteFragment.refresh();
        }


        else if (action.equals("com.valrebex.diary.ACTION_NOTELIST_REFRESH")) {
            activity.noteFragment.refresh();
        }


        else if (action.equals("com.valrebex.diary.ACTION_PREMIUM_UPGRADE")) {

            // The upgrade row is removed only when a value is stored; a null value leaves it.
            String gpa = AppPrefs.getGpa(context);
            Logger.debug(context, "GPA SET = " + gpa);

            if (gpa != null) {
                activity.removeUpgradeItem();
            }
        }


        else if (action.equals("com.valrebex.diary.ACTION_OPEN_GPA")) {
            Intent gpa = new Intent(activity, InAppBillingActivity.class);
        }


        else if (action.equals("com.valrebex.diary.ACTION_OPEN_MENU")) {
            // Marks the menu as introduced before opening the drawer.
            AppPrefs.setMenuIntroduced(activity, true);
            activity.openDrawer();
            activity.noteFragment.refresh();
        }


        else if (action.equals("com.valrebex.diary.ACTION_CLEAR_SEARCH")) {
            // An empty year and query reset the search, as the clear button in the search dialog
            // does.
            activity.noteFragment.setSearch("", "");
        }
    }
}

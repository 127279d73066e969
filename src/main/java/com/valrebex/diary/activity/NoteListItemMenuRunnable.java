/*
 * Runs the action of a tapped drawer menu item, chosen by the string tag of the tapped view. Most
 * tags open an activity from the list activity's base context; the sync tag picks its screen by
 * whether a token is stored, and the social and share tags first record a count through
 * CounterTask. Whatever the tag, it is logged at the end.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.CounterTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;

class NoteListItemMenuRunnable implements Runnable {

    final NoteListItemClickListener parent;

    private final View view;

    NoteListItemMenuRunnable(NoteListItemClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        // The cast needs a String or null tag; a null or unknown tag matches no branch and reaches
        // only the log line.
        String tag = (String) view.getTag();

        if ("codelock".equals(tag)) {
            parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), CodelockSetupActivity.class));
        }


        else if ("style".equals(tag)) {
            // Only the style screen is started for a result, with request code 1, so the list
            // activity can react when it returns.
            parent.activity.startActivityForResult(new Intent(parent.activity.getBaseContext(), PersonalizeActivity.class), 1);
        }


        else if ("remove_ads".equals(tag)) {
            Intent i = new Intent(parent.activity.getBaseContext(), InAppBillingActivity.class);
        }


        else if ("sync".equals(tag)) {
            // A stored token sends the user to the cloud options screen; without one the interim
            // screen opens instead.
            if (AppPrefs.getToken(parent.activity.getBaseContext()) != null) {
                parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), CloudOptionsActivity.class));
            } else {
                parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), CloudInterimActivity.class));
            }
        }


        else if ("reminder".equals(tag)) {
            parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), ReminderActivity.class));
        }


        else if ("rate".equals(tag)) {
            parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), RateAndReviewActivity.class));
        }


        else if ("feedback".equals(tag)) {
            parent.activity.startActivity(new Intent(parent.activity.getBaseContext(), FeedbackActivity.class));
        }


        else if ("facebook".equals(tag)) {
            // The count is recorded before the external page is opened with a view intent.
            CounterTask.countIfOnline(parent.activity.getBaseContext(), "facebook");

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.facebook.com/ExamplePage"));
            parent.activity.startActivity(i);
        }


        else if ("share".equals(tag)) {
            CounterTask.countIfOnline(parent.activity.getBaseContext(), "recommend");

            String sharedText = parent.activity.getResources().getString(R.dimen.applock_vault_grid_view_padding_tb);
            String prefix = parent.activity.getResources().getString(R.dimen.applock_grid_view_verticalspcing);
            String chooser = parent.activity.getResources().getString(R.dimen.applock_grid_view_padding_lr);

            // A plain text send intent carries the subject and text resources and is wrapped in a
            // chooser titled by the third resource string.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, prefix);
            intent.putExtra(Intent.EXTRA_TEXT, sharedText);

            parent.activity.startActivity(Intent.createChooser(intent, chooser));
        }


        else if ("about".equals(tag)) {
            parent.activity.startActivity((new Intent(parent.activity.getBaseContext(), AboutActivity.class)));
        }


        // Runs after every branch, so unknown tags are logged too; a null tag appears as "null".
        Logger.info(parent.activity, "tag: " + view.getTag());
    }
}

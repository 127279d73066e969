/*
 * Shares the note's body as plain text through the system chooser. A blank body instead shows a
 * message, marks the field with an error and focuses it. Otherwise it counts the share when
 * online, appends a fixed footer line to the body, and adds the trimmed title as the subject when
 * there is one.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.CounterTask;
import com.valrebex.diary.util.MessageHelper;

class NoteShareClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteShareClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bodyField.getText().toString().trim().length() < 1) {
            MessageHelper.show(activity.appContext, R.dimen.applock_tutorial_hand_margin_top);
            activity.bodyField.setError(activity.getHtmlText(R.dimen.applock_tutorial_hand_margin_top));
            activity.bodyField.requestFocus();
        } else {
            CounterTask.countIfOnline(activity.getBaseContext(), "share_note");
            String shareText = new StringBuilder(activity.bodyField.getText().toString())
                    .append("\n\nShared with https://share.example/app").toString();
            String subject = null;
            // A trimmed title must be longer than one character to be used; for example, a title
            // of just "A" leaves the subject out.
            if (activity.titleField.getText().toString().trim().length() > 1) {
                subject = activity.titleField.getText().toString().trim();
            }
            String chooser = activity.getResources().getString(R.dimen.applock_grid_view_padding_lr);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            if (subject != null) {
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(sharingIntent, chooser));
        }
    }
}

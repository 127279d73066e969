/*
 * Collects a free-text feedback message and sends it in the background with FeedbackTask.
 * sendFeedback validates the message, checks the network, shows progress and starts the task. When
 * the base class reports completion through onTaskDone, a toast appears and the screen closes.
 * Back goes through confirmClose, which asks before a typed message is discarded.
 */
package com.valrebex.diary.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.FeedbackTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseProgressActivity;
import com.valrebex.diary.util.MessageHelper;

public class FeedbackActivity extends BaseProgressActivity {
    EditText messageField;

    final void confirmClose() {
        // A message made only of whitespace counts as empty, so back then closes without asking.
        if (messageField.getText().toString().trim().length() > 0)
            showDiscardDialog();
        else
            finish();
    }

    final void sendFeedback() {
        // An empty message only shows the error from validateMessage. Without a network a message
        // is shown instead and no task starts.
        if (validateMessage()) {
            if (isNetworkAvailable()) {
                showProgress(true);
                // The keyboard is hidden before the task starts. The task receives the untrimmed
                // text and is kept in the inherited task field.
                hideKeyboard(messageField);

                // Send the feedback in the background.
                task = new FeedbackTask(this, messageField.getText().toString()).execute(new Void[0]);
            } else
                showNoNetworkMessage();
        }
    }

    private boolean validateMessage() {
        boolean valid = true;
        View focusView = null;

        // Trimmed like the back check, so a message of spaces is refused.
        if (messageField.getText().toString().trim().length() < 1) {
            MessageHelper.showToast(context, R.dimen.applock_tutorial_hand_margin_top);
            messageField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
            focusView = messageField;
            valid = false;
        }

        if (!valid) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

        return valid;
    }

    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.dimen.com_facebook_likeview_edge_padding);
        builder.setCancelable(true);
        // The positive button is handled by FeedbackSendDialogListener and the negative one by
        // FeedbackFinishDialogListener. Because the dialog is cancelable, back dismisses it and
        // keeps the typed text.
        builder.setPositiveButton(R.dimen.notify_clean_result_text_margin_left, new FeedbackSendDialogListener(this));
        builder.setNegativeButton(R.dimen.applock_vault_stork_width, new FeedbackFinishDialogListener(this));

        // The shown dialog is kept in the inherited dialog field.
        dialog = builder.show();
    }

    @Override
    protected void onTaskDone() {
        // Runs after the background send; the toast is shown before the screen finishes.
        MessageHelper.showToast(context, R.dimen.applock_pager_margin_top_a);
        finish();
    }

    @Override
    public void onBackPressed() {
        confirmClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.applock_cloud_theme_unlock_layout);
        messageField = (EditText) findViewById(R.id.feedback_text_field);
        // The text size follows the stored preference, in sp.
        messageField.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getTextSize(this));

        // Restrict size
        InputFilter[] filterArray = new InputFilter[1];
        // The maximum message length comes from an integer resource, and LengthFilter cuts off
        // longer input while typing. setFilters replaces any filters set by the layout.
        filterArray[0] = new InputFilter.LengthFilter(getResources().getInteger(com.google.android.gms.R.integer.google_play_services_version));
        messageField.setFilters(filterArray);

        View update = findViewById(R.id.cms_button);
        update.setVisibility(View.VISIBLE);
        update.setOnClickListener(new FeedbackClickListener(this));

        TextView title = (TextView) findViewById(R.id.drawer_controller);
        title.setText(R.dimen.applock_theme_network_state_view_height);

        findViewById(R.id.save_button).setOnClickListener(new FeedbackBackClickListener(this));

        messageField.setOnEditorActionListener(new FeedbackEditorListener(this));

        // Initial focus goes to the lock_number view rather than to the message field.
        findViewById(R.id.lock_number).requestFocus();
    }
}

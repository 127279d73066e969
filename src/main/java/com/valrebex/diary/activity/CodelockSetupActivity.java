/*
 * Lets the user set or change a lock code together with a recovery email address that is typed
 * twice. validateAll checks the three fields in order. Only when all of them pass does saveCode
 * write the code and email to AppPrefs and open CodelockActivatedActivity. Leaving by back goes
 * through confirmExit, which finishes quietly when the entries equal what is stored and otherwise
 * shows a save dialog. On a fresh start the email fields are prefilled from stored values or from
 * the device's accounts.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.SystemUtils;

public class CodelockSetupActivity extends BaseActivity {
    /**
     * Prefilled in onCreate with the stored code, so an unchanged code compares equal in saveCode
     * and confirmExit.
     */
    private EditText codeField;
    AutoCompleteTextView emailField;
    AutoCompleteTextView confirmField;

    // Checks that a code was entered.
    private boolean validateCode() {
        // Trimmed, so a code made only of spaces counts as empty.
        String code = codeField.getText().toString().trim();
        // Reset errors.
        codeField.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Check for an empty code.
        if (code.length() < 1) {
            // An empty code gets a toast and an inline error on the field, and the field takes
            // focus below.
            MessageHelper.showToast(context, R.dimen.applock_tutorial_hand_margin_top);
            codeField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
            focusView = codeField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

        // True means the code is acceptable.
        return !cancel;
    }

    // Checks that a valid email address was entered.
    final boolean validateEmail() {
        String email = emailField.getText().toString().trim();
        // Reset errors.
        emailField.setError(null);

        boolean valid = false;
        View focusView = null;

        if (email.length() < 1) {
            // Check for an empty email address.
            MessageHelper.showToast(context, R.dimen.applock_tutorial_hand_margin_top);
            emailField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
            focusView = emailField;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() < 6) {
            // Check for a valid email address.
            MessageHelper.showToast(context, R.dimen.applock_timeline_item_corner_radius_zero);
            emailField.setError(getColoredText(R.dimen.applock_timeline_item_corner_radius_zero));
            // Moves the cursor to the end of the rejected text so the user can edit it at once.
            emailField.setSelection(emailField.getText().toString().length());
            focusView = emailField;
        } else
            valid = true;

        if (!valid) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

        return valid;
    }

    final boolean validateConfirm() {
        boolean valid = false;
        confirmField.setError(null);

        String email = emailField.getText().toString().trim();
        String confirm = confirmField.getText().toString().trim();

        View focusView = null;
        if (confirm.length() < 1) {
            // Check for an empty confirmation.
            MessageHelper.showToast(context, R.dimen.applock_tutorial_hand_margin_top);
            confirmField.setError(getColoredText(R.dimen.applock_tutorial_hand_margin_top));
            focusView = confirmField;
        } else if (!confirm.equals(email)) {
            // Check that the confirmation matches the email address.
            MessageHelper.showToast(context, R.dimen.applock_lock_pattern_bmp_width);
            confirmField.setError(getColoredText(R.dimen.applock_lock_pattern_bmp_width));
            focusView = confirmField;
        } else
            valid = true;

        if (!valid) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

        return valid;
    }

    private boolean validateAll() {
        // The short-circuit && stops at the first failing check, so at most one field shows an
        // error and takes focus at a time. An invalid email leaves the confirmation unchecked.
        return validateCode()
                && validateEmail()
                && validateConfirm();
    }

    final void saveCode() {
        // The entries are read before validation. If validation fails, nothing is stored and the
        // screen stays open.
        String code = codeField.getText().toString().trim();
        String email = emailField.getText().toString().trim();

        if (validateAll()) {
            // When code and email equal the stored ones there is nothing to save, so the screen
            // just closes without showing the activation screen.
            if (code.equals(AppPrefs.getCodelock(this)) && email.equals(AppPrefs.getCodelockEmail(context)))
                finish();
            else {
                // Both values are written before the next screen starts.
                AppPrefs.setCodelock(context, code);
                AppPrefs.setCodelockEmail(context, email);

                startActivity(new Intent(this, CodelockActivatedActivity.class));

                finish();
            }
        }
    }

    final void confirmExit() {
        String code = codeField.getText().toString().trim();
        String email = emailField.getText().toString().trim();

        // Compares the stored values with the current entries to decide whether leaving would lose
        // edits.
        String password = AppPrefs.getCodelock(context);
        String originalEmail = AppPrefs.getCodelockEmail(context);

        // A missing stored code is treated as empty, so the comparisons below never meet null.
        if (password == null)
            password = "";

        // No stored code and an empty code entry means nothing was set up, so the screen closes
        // without asking, whatever the email fields hold.
        if (password.equals("") && code.equals(""))
            finish();
        else {
            if (originalEmail == null)
                originalEmail = "";

            // Stored code plus stored email is compared with entered code plus entered email as
            // one joined string. Any difference opens the save dialog through
            // CodelockSetupSaveDialogListener.
            if ((password + originalEmail).equals(code + email))
                finish();
            else
                showActionDialog(new CodelockSetupSaveDialogListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; confirmExit decides whether to close or to ask first.
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.applock_checkpattern_menu);
        findViewById(R.id.save_button).setOnClickListener(new CodelockSetupBackClickListener(this));
        TextView title = (TextView) findViewById(R.id.drawer_controller);
        title.setText(R.dimen.applock_applock_time_line_photo_desc);

        // Set up the code field
        codeField = (EditText) findViewById(R.id.lock_password);
        codeField.setText(AppPrefs.getCodelock(context));
        // The cursor is placed after the prefilled code.
        codeField.setSelection(codeField.length());

        // Set up the email
        String[] accounts = SystemUtils.getEmailAccounts(this);
        emailField = (AutoCompleteTextView) findViewById(R.id.email);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.applock_dialog_intruder_applist_spacing_layout, accounts);
        emailField.setAdapter(adapter);
        emailField.clearFocus();
        emailField.setTextColor(getResources().getColor(android.R.color.black));

        // Set up the email confirmation
        confirmField = (AutoCompleteTextView) findViewById(R.id.confirmation);
        adapter = new ArrayAdapter<String>(this, R.layout.applock_dialog_intruder_applist_spacing_layout, accounts);
        confirmField.setAdapter(adapter);
        confirmField.clearFocus();
        confirmField.setTextColor(getResources().getColor(android.R.color.black));

        codeField.setOnEditorActionListener(new CodelockSetupFocusListener(this));
        emailField.setOnEditorActionListener(new CodelockSetupNextFieldListener(this));
        confirmField.setOnEditorActionListener(new CodelockSetupDoneListener(this));

        findViewById(R.id.cms_button).setOnClickListener(new CodelockSetupSaveClickListener(this));

        CodelockSetupResetDialogListener resetListener = new CodelockSetupResetDialogListener(this);
        Button resetButton = (Button) findViewById(R.id.reset_button);
        // The reset button is made visible only when a code is stored; otherwise it keeps the
        // visibility the layout gives it.
        if (AppPrefs.getCodelock(this) != null)
            resetButton.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(new CodelockSetupResetClickListener(this, resetListener));

        // Prefilling happens only on a fresh start, so text restored after recreation is not
        // overwritten. The priority is the stored lock email, then the cloud email, then the
        // device account when there is exactly one. With nothing stored and zero or several
        // accounts, the fields stay empty.
        if (savedInstanceState == null) {
            String previousEmail = AppPrefs.getCodelockEmail(context);
            if (previousEmail != null) {
                emailField.setText(previousEmail);
                confirmField.setText(previousEmail);
            } else if (AppPrefs.getCloudEmail(this) != null) {
                emailField.setText(AppPrefs.getCloudEmail(this));
                confirmField.setText(AppPrefs.getCloudEmail(this));
            } else if (accounts.length == 1) {
                emailField.setText(accounts[0]);
                confirmField.setText(accounts[0]);
            }
        }

        // Final focus goes to the lock_number view, after both email fields cleared theirs.
        findViewById(R.id.lock_number).requestFocus();
    }
}

/*
 * Toggles a given view between shown and gone on each click, and hides the soft keyboard whenever
 * the view is shown.
 */
package com.valrebex.diary.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NoteToggleVisibilityListener implements View.OnClickListener {

    final NoteActivity activity;
    private final View view;

    NoteToggleVisibilityListener(NoteActivity activity, View v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            //Hide Keyboard!
            View focus = activity.getCurrentFocus();
            // There is no window token to use without a focused view, so in that case the keyboard
            // is left as it is.
            if (focus != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }

        } else {
            // Any visibility other than GONE, including INVISIBLE, leads here and hides the view.
            view.setVisibility(View.GONE);
        }
    }

}

/*
 * Applies the typeface tapped in the dialog list and then closes that typeface dialog.
 */
package com.valrebex.diary.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valrebex.diary.util.FontUtils;

/**
 * Click handler for the typeface dialog items.
 */
class PersonalizeItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalizeActivity activity;

    PersonalizeItemClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes FontUtils.FONT_NAMES directly, so the list must show fonts in that
        // array's order; a position past its end throws ArrayIndexOutOfBoundsException.
        activity.applyTypeface(FontUtils.FONT_NAMES[position]);
        activity.typefaceDialog.dismiss();
    }
}

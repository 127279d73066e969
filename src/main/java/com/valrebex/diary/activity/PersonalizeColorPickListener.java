/*
 * Applies the picked color to the preview text or to the screen background, following the
 * colorTarget that the text and background buttons set. The int from colorPicker.a() is stored as
 * a hex string in the matching field and also set on the view.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

import com.valrebex.diary.util.SystemUtils;

/**
 * Click handler for the color picker.
 */
class PersonalizeColorPickListener implements DialogInterface.OnClickListener {

    final PersonalizeActivity activity;

    private final afzkl.development.colorpickerview.a.a_2 colorPicker;

    PersonalizeColorPickListener(PersonalizeActivity activity, afzkl.development.colorpickerview.a.a_2 colorPicker) {
        this.activity = activity;
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        String colorAsHex = SystemUtils.toColorHex(colorPicker.a());

        // Any target other than "text", including null, falls to the background branch.
        if ("text".equals(activity.colorTarget)) {
            activity.textColor = colorAsHex;
            activity.previewText.setTextColor(colorPicker.a());
        } else {
            activity.bgColor = colorAsHex;
            activity.rootView.setBackgroundColor(colorPicker.a());
        }
    }
}

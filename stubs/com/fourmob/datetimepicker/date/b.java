// Stand-in for the date picker library's DatePickerDialog (shrunk name b): a support
// DialogFragment that hands the picking to the platform android.app.DatePickerDialog.
package com.fourmob.datetimepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

public class b extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private e listener;

    /**
     * Creates a picker showing the given date; the month is 0-based. The platform picker does not
     * vibrate (newInstance).
     */
    public static b a(e listener, int year, int month, int day, boolean vibrate) {
        b picker = new b();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        picker.setArguments(args);
        picker.listener = listener;
        return picker;
    }

    /** setVibrate; the platform picker does not vibrate. */
    public void c(boolean vibrate) {
    }

    /** setCloseOnSingleTapDay; the platform picker closes on its own button. */
    public void d(boolean closeOnSingleTapDay) {
    }

    /** setOnDateSetListener */
    public void a(e listener) {
        this.listener = listener;
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new DatePickerDialog(getActivity(), this,
                args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The next showing starts on the picked date.
        Bundle args = getArguments();
        args.putInt("year", year);
        args.putInt("month", monthOfYear);
        args.putInt("day", dayOfMonth);
        if (listener != null)
            listener.a(this, year, monthOfYear, dayOfMonth);
    }
}

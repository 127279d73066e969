// Stand-in for the date picker library's OnDateSetListener (shrunk name e).
package com.fourmob.datetimepicker.date;

public interface e {

    /**
     * Called with the picked date; the month is 0-based (onDateSet).
     */
    void a(b dialog, int year, int monthOfYear, int dayOfMonth);
}

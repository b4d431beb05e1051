/*
 * DatePopup calls this once per confirm; the Date is midnight of that day in the default time
 * zone.
 */
package datepicker;

import java.util.Date;

/**
 * Told the date picked in a date popup: year, month (1 to 12), day of month, and the same day as a Date.
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day, Date date);
}

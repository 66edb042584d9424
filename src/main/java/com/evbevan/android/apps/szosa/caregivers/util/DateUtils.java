/*
 * Formats today and the first day of the current year as yyyy-MM-dd strings, in the default time
 * zone.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;

public class DateUtils {

    public static String getTodayDate() {
        DateTime dt = new DateTime();
        return dt.toString(Constants.API_DATES_FORMAT);
    }

    public static String getFirstDayOfYearDate() {
        MutableDateTime dt = new MutableDateTime();
        // Keeps the current year and moves to its first day, so the result always ends in -01-01.
        dt.setDayOfYear(1);
        return dt.toString(Constants.API_DATES_FORMAT);
    }
}

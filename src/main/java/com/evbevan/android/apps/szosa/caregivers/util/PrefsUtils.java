/*
 * Reads and writes typed values in the context's default SharedPreferences. It also stores when
 * the callejero data was last updated, as epoch milliseconds, and treats that data as out of date
 * once the calendar day has changed.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.joda.time.DateTime;

import timber.log.Timber;

public class PrefsUtils {

    public static String readStringValue(Context context, String key) {
        // A missing key reads as a default: "" here, and false, 0 or 0L in the other readers, so a
        // stored default looks the same as an absent key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void saveStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller does not wait.
        editor.apply();
    }

    public static boolean readBooleanValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void saveBooleanValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void commitBooleanValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread and returns a success flag, which is dropped
        // here; this is the only writer that waits for the disk.
        editor.commit();
    }

    public static int readIntValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void saveIntValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static long readLongValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0l);
    }

    public static void saveLongValue(Context context, String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setCallejeroLastUpdated(Context context, long value) {
        Timber.d("setCallejeroLastUpdated - " + new DateTime(value).toString(Constants.CONVERSATION_DATE_FORMAT));
        // Stored as epoch milliseconds, the form that isCallejeroOutOfDate reads back.
        PrefsUtils.saveLongValue(context, "callejero_last_updated", value);
    }

    /**
     * Out of date means the last update fell on a different calendar day than now, in the default
     * time zone.
     */
    public static boolean isCallejeroOutOfDate(Context context) {
        // With nothing stored this reads 0, the epoch instant, so the data counts as out of date.
        long callejeroLastUpdated = PrefsUtils.readLongValue(context, "callejero_last_updated");
        Timber.d("isCallejeroOutOfDate - " + new DateTime(callejeroLastUpdated).toString(Constants.CONVERSATION_DATE_FORMAT));
        // Only dates are compared. Saved at 23:50 and checked at 00:10 twenty minutes later gives
        // out of date. Saved at 00:10 and checked at 23:50 the same day does not.
        return !new DateTime(System.currentTimeMillis()).toLocalDate().equals(new DateTime(callejeroLastUpdated).toLocalDate());
    }
}

/*
 * Contract for reporting throwables with a message and optional extra data, and for reporting bare
 * exceptions.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

public interface CrashLogger {

    void logThrowable(final String message, final Throwable throwable);

    void logThrowable(final String message, final String data, final Throwable throwable);

    void logException(Exception exception);
}

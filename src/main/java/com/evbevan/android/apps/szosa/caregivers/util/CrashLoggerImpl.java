/*
 * Sends throwables to Firebase Crashlytics and Timber, and keeps NoResultsException out of crash
 * reports.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;

import javax.inject.Inject;

import timber.log.Timber;

public class CrashLoggerImpl implements CrashLogger {

    private Context context;

    @Inject
    public CrashLoggerImpl(Context ctx) {
        context = ctx;
    }

    @Override
    public void logThrowable(String message, Throwable throwable) {
        // A null throwable or a NoResultsException skips Crashlytics, but Timber still logs the
        // message for it below.
        if (throwable != null && !(throwable instanceof NoResultsException)) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        Timber.e(throwable, message);
    }

    @Override
    public void logThrowable(String message, String data, Throwable throwable) {
        // Here a null throwable or a NoResultsException skips both Crashlytics and Timber, unlike
        // the two-argument overload.
        if (throwable != null && !(throwable instanceof NoResultsException)) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            Timber.e(throwable, message);
        }
    }

    @Override
    public void logException(Exception exception) {
        // Records every exception, with no NoResultsException filter.
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}

/*
 * Turns a failed API call into a result on a BaseView. It hides the progress indicator first. It
 * then shows a network, inactive-user or generic error, or broadcasts a session-expired signal
 * inside the app.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class DefaultExceptionHandlerImpl implements DefaultExceptionHandler {

    private Context context;
    private Resources resources;

    @Inject
    public DefaultExceptionHandlerImpl(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public void handleApiException(Throwable throwable, BaseView view, boolean isNetworkConnected) {
        // With a null view nothing happens at all, not even the session-expiry broadcast.
        if (view != null) {
            view.hideProgress();
            // Connectivity is checked before the throwable, so when offline the network message is
            // shown whatever the error is.
            if (!isNetworkConnected) {
                view.showErrorMessage(Constants.ERROR_MESSAGE.MISSING_NETWORK_CONNECTION, null);
            } else if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                view.showErrorMessage(Constants.ERROR_MESSAGE.MISSING_NETWORK_CONNECTION, null);
            } else {
                // Only the cause is inspected, so an API status is matched only when it arrives
                // wrapped inside another throwable.
                if (throwable.getCause() instanceof ApiDefaultResponseException) {
                    ApiDefaultResponseException apiDefaultResponseException = (ApiDefaultResponseException) throwable.getCause();
                    // Statuses are compared ignoring case, so "FAILURE" matches STATUS_NO_OK; a
                    // status that matches none of the three shows nothing.
                    if (apiDefaultResponseException.getStatus().equalsIgnoreCase(Constants.STATUS_NO_OK)) {
                        view.showErrorMessage(Constants.ERROR_MESSAGE.UNEXPECTED_ERROR, "");
                    } else if (apiDefaultResponseException.getStatus().equalsIgnoreCase(Constants.STATUS_USER_INACTIVE)) {
                        view.showErrorMessage(Constants.ERROR_MESSAGE.USER_INTACTIVE, "");
                    } else if (apiDefaultResponseException.getStatus().equalsIgnoreCase(Constants.STATUS_SESION_EXPIRED)) {
                        // Session expiry shows no message. It sends a LocalBroadcastManager
                        // broadcast with action "403" to receivers registered in this process.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.STATUS_SESION_EXPIRED));
                    }
                } else if (!(throwable instanceof NoResultsException)) {
                    // A NoResultsException stays silent, with only the progress hidden; any other
                    // throwable gets the generic error with a null detail.
                    view.showErrorMessage(Constants.ERROR_MESSAGE.UNEXPECTED_ERROR, null);
                }
            }
        }
    }
}

package com.evbevan.android.apps.szosa.caregivers.network.exceptions;

import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

/**
 * Implementations receive any Throwable, the view it concerns, and whether the device has a
 * network connection.
 */
public interface DefaultExceptionHandler {

  void handleApiException(Throwable e, BaseView baseView, boolean isNetworkConnected);

}

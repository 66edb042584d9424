/*
 * Callbacks a login presenter uses to hand results to the screen: the login result, loaded persons
 * and profile, an accepted password reset, and device linking.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiDevice;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiLoginResult;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess(ApiLoginResult result);

    void onUserPersonsLoaded(ApiPerson[] persons);

    void onPasswordResetAccepted(String message);

    void onUserProfileLoaded(ApiPerson apiPerson);

    void onLinkDeviceToUserSuccess(ApiDevice device);

    /**
     * Takes no argument, so the view learns only that linking failed and not the cause.
     */
    void onLinkDeviceToUserError();
}

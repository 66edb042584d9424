/*
 * Declares the network operations the login screen needs: signing in with a form, loading the
 * user's profile and persons, linking this device from a map of device details, and requesting a
 * password reset by email. Each returns an Observable of its response type, and unbind is
 * inherited from BaseInteractor.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserPersonsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserProfileResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LinkDeviceToPersonResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseInteractor;

import java.util.HashMap;

import rx.Observable;

public interface LoginInteractor extends BaseInteractor {

    Observable<LoginResponse> attemptLogin(LoginForm form);
    Observable<GetUserProfileResponse> getUserProfile();
    Observable<GetUserPersonsResponse> getUserPersons();
    Observable<LinkDeviceToPersonResponse> linkDeviceToUser(HashMap<String, String> deviceInfo);
    Observable<ApiResponse> resetPassword(String email);
}

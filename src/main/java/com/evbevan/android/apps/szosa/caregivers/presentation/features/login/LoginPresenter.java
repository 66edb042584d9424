/*
 * Declares what the login view can ask its presenter to do: sign in, load the profile and persons,
 * link the device, and reset a password, each with the caller's connectivity as a flag.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.presentation.base.BasePresenter;

import java.util.HashMap;

interface LoginPresenter extends BasePresenter<LoginView> {
    void attemptLogin(boolean isNetworkConnected, String username, String password);
    void loadUserProfile(boolean isNetworkConnected);
    void loadUserPersons(boolean isNetworkConnected);
    void linkDeviceToUser(HashMap<String, String> deviceInfo, boolean isNetworkConnected);
    void resetPassword(String email, boolean isNetworkConnected);

}

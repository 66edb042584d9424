/*
 * Tells the injector that, within LoginScope, the presenter and interactor interfaces are served
 * by their Impl classes, which arrive already built.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import dagger.Provides;

@dagger.Module
public class LoginModule {

    @Provides
    @LoginScope
    public LoginPresenter providePresenter(LoginPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @LoginScope
    public LoginInteractor provideInteractor(LoginInteractorImpl interactor) {
        return interactor;
    }
}

/*
 * Dagger subcomponent under LoginScope, built from LoginModule, that fills LoginActivity's
 * injected fields.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import dagger.Subcomponent;

@LoginScope
@Subcomponent(modules = LoginModule.class)
public interface LoginSubComponent {
    // Injection methods
    void inject(LoginActivity loginActivity);
}

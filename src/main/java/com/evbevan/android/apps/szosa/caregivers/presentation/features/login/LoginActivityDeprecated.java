/*
 * A BaseActivity subclass that overrides both dependency hooks with empty bodies, so it injects
 * nothing, releases no subcomponent and adds no behaviour of its own.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;

public class LoginActivityDeprecated extends BaseActivity {

    @Override
    protected void injectDependencies(MainApplication application, ApplicationComponent component) {
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {
    }
}

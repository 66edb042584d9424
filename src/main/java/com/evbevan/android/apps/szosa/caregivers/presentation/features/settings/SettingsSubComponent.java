/*
 * Dagger subcomponent, scoped by SettingsScope, whose only method injects the members of a
 * SettingsFragment.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import dagger.Subcomponent;

@SettingsScope
@Subcomponent(modules = {
        SettingsModule.class
})
public interface SettingsSubComponent {

    void inject(SettingsFragment settingsFragment);
}

/*
 * Dagger module listed by SettingsSubComponent; it contributes no bindings.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import dagger.Module;

@Module
public class SettingsModule {

}

/*
 * Dagger scope annotation used on SettingsSubComponent; it is package-private, so it is usable
 * only in this package.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface SettingsScope {

}

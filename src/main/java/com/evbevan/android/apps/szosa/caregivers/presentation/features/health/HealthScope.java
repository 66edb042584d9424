/*
 * Runtime-retained Dagger scope that ties bindings to one health subcomponent's lifetime.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface HealthScope {
}

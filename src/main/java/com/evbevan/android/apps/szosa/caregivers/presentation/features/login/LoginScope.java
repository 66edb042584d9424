/*
 * Runtime-retained scope annotation; bindings marked with it are shared within one
 * LoginSubComponent instance.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface LoginScope {
}

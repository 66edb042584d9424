/*
 * Dagger scope annotation; bindings marked with it keep one instance per MessagesSubComponent.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface MessagesScope {
}

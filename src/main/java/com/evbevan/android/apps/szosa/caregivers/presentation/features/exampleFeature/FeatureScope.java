/*
 * Declares a runtime-retained scope annotation. It is package-private, so only types in this
 * package can be annotated with it.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface FeatureScope {
}

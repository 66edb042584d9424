/*
 * Interactor contract for the example feature: it hands out an RxJava observable of
 * FeatureResponse and inherits unbind for cancelling it.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.model.FeatureResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseInteractor;

import rx.Observable;

interface FeatureInteractor extends BaseInteractor {
  Observable<FeatureResponse> featureNetworkRequest();
}

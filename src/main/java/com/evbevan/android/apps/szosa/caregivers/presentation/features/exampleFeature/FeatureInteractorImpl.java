/*
 * Holds the business logic of the example feature and is created by injection with an API client
 * and a scheduler provider. featureNetworkRequest hands callers an observable view of a
 * ReplaySubject, and unbind cancels the stored subscription if it is still live.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.FeatureResponse;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.ReplaySubject;

/**
 * Example of an Interactor
 * it contains all the business logic of the feature
 */
@FeatureScope
class FeatureInteractorImpl implements FeatureInteractor {

  private ApiClient api;

  private ReplaySubject<FeatureResponse> subject;

  private Subscription subscription;
  private SchedulerProvider scheduler;

  @Inject
  FeatureInteractorImpl(ApiClient apiClient, SchedulerProvider schedulerProvider) {
    api = apiClient;
    scheduler = schedulerProvider;
  }

  /**
   * @return Observable<FeatureResponse>
   */
  @Override
  public Observable<FeatureResponse> featureNetworkRequest() {
    // A fresh subject is made whenever no live subscription exists, so later subscribers then see
    // a new replay history rather than the old one.
    if (subscription == null || subscription.isUnsubscribed()) {
      subject = ReplaySubject.create();
    }
    return subject.asObservable();
  }

  @Override
  public void unbind() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}

/*
 * Builds FeatureInteractorImpl instances for dependency injection from providers of its two
 * constructor arguments.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureInteractorImpl_Factory implements Factory<FeatureInteractorImpl> {
  private final Provider<ApiClient> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FeatureInteractorImpl_Factory(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {  
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeatureInteractorImpl get() {  
    // Each call to get resolves both providers anew and constructs a new interactor; this class
    // keeps no instance.
    return provideInstance(apiProvider, schedulerProvider);
  }

  /**
   * Shared by get; the argument order matches the constructor, with the API client first and then
   * the scheduler provider.
   */
  public static FeatureInteractorImpl provideInstance(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FeatureInteractorImpl(apiProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static FeatureInteractorImpl_Factory create(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {  
    return new FeatureInteractorImpl_Factory(apiProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both arguments.
   */
  public static FeatureInteractorImpl newFeatureInteractorImpl(
      ApiClient apiClient, SchedulerProvider schedulerProvider) {
    return new FeatureInteractorImpl(apiClient, schedulerProvider);
  }
}

/*
 * Builds HealthInteractorImpl objects for Dagger from an ApiClient provider and a
 * SchedulerProvider provider. Each get call reads both providers and constructs a new interactor,
 * and the factory keeps no instance of its own.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthInteractorImpl_Factory
    implements Factory<HealthInteractorImpl> {
  private final Provider<ApiClient> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public HealthInteractorImpl_Factory(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HealthInteractorImpl get() {
    return provideInstance(apiProvider, schedulerProvider);
  }

  public static HealthInteractorImpl provideInstance(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers are read in constructor argument order, api first.
    return new HealthInteractorImpl(apiProvider.get(), schedulerProvider.get());
  }

  public static HealthInteractorImpl_Factory create(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HealthInteractorImpl_Factory(apiProvider, schedulerProvider);
  }

  /**
   * Skips the providers, for callers that already hold both values.
   */
  public static HealthInteractorImpl newHealthInteractorImpl(ApiClient api,
      SchedulerProvider scheduler) {
    return new HealthInteractorImpl(api, scheduler);
  }
}

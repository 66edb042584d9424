/*
 * Builds LoginInteractorImpl objects for dependency injection from a provider of the API client
 * and a provider of the scheduler source. get delegates to provideInstance, which asks both
 * providers for values on each call.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractorImpl_Factory implements Factory<LoginInteractorImpl> {
  private final Provider<ApiClient> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginInteractorImpl_Factory(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginInteractorImpl get() {
    // The factory caches nothing, so each get builds a new instance.
    return provideInstance(apiProvider, schedulerProvider);
  }

  public static LoginInteractorImpl provideInstance(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LoginInteractorImpl(apiProvider.get(), schedulerProvider.get());
  }

  public static LoginInteractorImpl_Factory create(
      Provider<ApiClient> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new LoginInteractorImpl_Factory(apiProvider, schedulerProvider);
  }

  /**
   * This method takes ready values instead of providers, for callers that already hold them.
   */
  public static LoginInteractorImpl newLoginInteractorImpl(
      ApiClient api, SchedulerProvider scheduler) {
    return new LoginInteractorImpl(api, scheduler);
  }
}

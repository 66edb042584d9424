/*
 * Builds MessagesInteractorImpl for Dagger. get reads an ApiClient and a SchedulerProvider from
 * their providers and constructs a new instance on every call, with no caching here. create wraps
 * two providers in a factory. newMessagesInteractorImpl builds an instance from ready values
 * without providers.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesInteractorImpl_Factory implements Factory<MessagesInteractorImpl> {
  private final Provider<ApiClient> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MessagesInteractorImpl_Factory(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessagesInteractorImpl get() {
    return provideInstance(apiProvider, schedulerProvider);
  }

  public static MessagesInteractorImpl provideInstance(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The providers are read in argument order, api first and then scheduler.
    return new MessagesInteractorImpl(apiProvider.get(), schedulerProvider.get());
  }

  public static MessagesInteractorImpl_Factory create(Provider<ApiClient> apiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MessagesInteractorImpl_Factory(apiProvider, schedulerProvider);
  }

  public static MessagesInteractorImpl newMessagesInteractorImpl(ApiClient api,
      SchedulerProvider scheduler) {
    return new MessagesInteractorImpl(api, scheduler);
  }
}

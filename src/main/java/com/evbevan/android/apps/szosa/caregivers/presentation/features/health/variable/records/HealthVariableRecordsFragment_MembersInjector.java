/*
 * Fills the five @Inject fields of HealthVariableRecordsFragment from four Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers then calls each
 * provider and writes each result through a static setter. A single Context provider serves both
 * context and mContext and is asked once for each.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records;

import android.content.Context;
import android.content.res.Resources;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthVariableRecordsFragment_MembersInjector implements MembersInjector<HealthVariableRecordsFragment> {
  /**
   * Shared by context and mContext; get is called twice per injection, so whether both fields hold
   * the same object depends on how that provider is scoped.
   */
  private final Provider<Context> contextAndMContextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthVariableRecordsFragment_MembersInjector(Provider<Context> contextAndMContextProvider,
      Provider<ApiClient> apiClientProvider, Provider<Resources> resourcesProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.contextAndMContextProvider = contextAndMContextProvider;
    this.apiClientProvider = apiClientProvider;
    this.resourcesProvider = resourcesProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<HealthVariableRecordsFragment> create(
      Provider<Context> contextAndMContextProvider, Provider<ApiClient> apiClientProvider,
      Provider<Resources> resourcesProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new HealthVariableRecordsFragment_MembersInjector(contextAndMContextProvider, apiClientProvider, resourcesProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(HealthVariableRecordsFragment instance) {
    // Each get runs at injection time in this order, so an exception from one provider leaves the
    // fields after it unset.
    injectContext(instance, contextAndMContextProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectMContext(instance, contextAndMContextProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  public static void injectContext(HealthVariableRecordsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectApiClient(HealthVariableRecordsFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectResources(HealthVariableRecordsFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectMContext(HealthVariableRecordsFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectDefaultExceptionHandler(HealthVariableRecordsFragment instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

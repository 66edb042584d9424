/*
 * Fills the fragment's four @Inject fields from providers. injectMembers asks each provider for
 * one value, in the order context, resources, API client and exception handler. It passes each
 * value to a static method that writes one field directly, and these methods can also be called on
 * their own. The providers are kept from the constructor or from create and are asked again on
 * every injectMembers call, so whether the same object is reused depends on each provider. The
 * fields are package-visible, so this class must stay in the fragment's package.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart;

import android.content.Context;
import android.content.res.Resources;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthVariableInfoFragment_MembersInjector implements MembersInjector<HealthVariableInfoFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthVariableInfoFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<ApiClient> apiClientProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.apiClientProvider = apiClientProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  /**
   * Does the same as the constructor and returns the result as the MembersInjector interface.
   */
  public static MembersInjector<HealthVariableInfoFragment> create(
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new HealthVariableInfoFragment_MembersInjector(
        contextProvider, resourcesProvider, apiClientProvider, defaultExceptionHandlerProvider);
  }

  /**
   * Called with the fragment instance from the fragment's injectDependencies by way of the health
   * subcomponent.
   */
  @Override
  public void injectMembers(HealthVariableInfoFragment instance) {
    injectContext(instance, contextProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  public static void injectContext(HealthVariableInfoFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectResources(HealthVariableInfoFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectApiClient(HealthVariableInfoFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDefaultExceptionHandler(HealthVariableInfoFragment instance, DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

/*
 * Writes an ApiClient and a DefaultExceptionHandler into the package-visible fields of a
 * PasswordChangeActivity. create and the constructor only store the two Providers. injectMembers
 * pulls a value from each Provider and hands it to the static inject methods, and each of those
 * sets one field. Those methods can also be called directly with a value already in hand. Because
 * the fields are assigned directly, they must stay non-private and in this package.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.password;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PasswordChangeActivity_MembersInjector implements MembersInjector<PasswordChangeActivity> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public PasswordChangeActivity_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<PasswordChangeActivity> create(
      Provider<ApiClient> apiClientProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new PasswordChangeActivity_MembersInjector(apiClientProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(PasswordChangeActivity instance) {
    // The providers are asked again on every call, so whether the activity receives a shared or a
    // fresh instance depends on how they were bound.
    injectApiClient(instance, apiClientProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  public static void injectApiClient(PasswordChangeActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDefaultExceptionHandler(PasswordChangeActivity instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

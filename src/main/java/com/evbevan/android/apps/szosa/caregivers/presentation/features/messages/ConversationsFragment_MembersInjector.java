/*
 * Fills the injected fields of a ConversationsFragment from four providers handed over at
 * construction or through create. injectMembers asks each provider for a value and writes it
 * through a static setter, one per field. The Context provider serves both context and mContext.
 * Each of the five setters only assigns its field, so it can also be called on its own.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;
import android.content.res.Resources;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector
    implements MembersInjector<ConversationsFragment> {
  /**
   * Shared by the context and mContext fields, because both are injected as the same Context type.
   */
  private final Provider<Context> contextAndMContextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public ConversationsFragment_MembersInjector(Provider<Context> contextAndMContextProvider,
      Provider<ApiClient> apiClientProvider, Provider<Resources> resourcesProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.contextAndMContextProvider = contextAndMContextProvider;
    this.apiClientProvider = apiClientProvider;
    this.resourcesProvider = resourcesProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<Context> contextAndMContextProvider, Provider<ApiClient> apiClientProvider,
      Provider<Resources> resourcesProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new ConversationsFragment_MembersInjector(contextAndMContextProvider, apiClientProvider, resourcesProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    // get() is called separately for each field. Whether context and mContext end up holding the
    // same object therefore depends on how this provider is scoped.
    injectContext(instance, contextAndMContextProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectMContext(instance, contextAndMContextProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  public static void injectContext(ConversationsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectApiClient(ConversationsFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectResources(ConversationsFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectMContext(ConversationsFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectDefaultExceptionHandler(ConversationsFragment instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

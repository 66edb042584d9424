/*
 * Dagger factory for DefaultExceptionHandlerImpl, holding providers for its Context and Resources.
 * get and provideInstance take a value from each provider on every call and build a new handler.
 * create wraps the two providers in a new factory, and newDefaultExceptionHandlerImpl builds a
 * handler directly from the given values.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultExceptionHandlerImpl_Factory implements Factory<DefaultExceptionHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public DefaultExceptionHandlerImpl_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DefaultExceptionHandlerImpl get() {
    // Each call yields a separate handler; whether they share a context and resources depends on
    // what the providers return.
    return provideInstance(contextProvider, resourcesProvider);
  }

  public static DefaultExceptionHandlerImpl provideInstance(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    return new DefaultExceptionHandlerImpl(contextProvider.get(), resourcesProvider.get());
  }

  public static DefaultExceptionHandlerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    return new DefaultExceptionHandlerImpl_Factory(contextProvider, resourcesProvider);
  }

  public static DefaultExceptionHandlerImpl newDefaultExceptionHandlerImpl(Context context,
      Resources resources) {
    return new DefaultExceptionHandlerImpl(context, resources);
  }
}

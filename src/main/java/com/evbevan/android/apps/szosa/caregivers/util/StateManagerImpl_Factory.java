/*
 * Dagger factory that builds StateManagerImpl from a Context provider. get and provideInstance ask
 * the provider for a context each time and return a new instance. create wraps a provider in a new
 * factory, and newStateManagerImpl builds an instance directly from a given context.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateManagerImpl_Factory implements Factory<StateManagerImpl> {
  private final Provider<Context> contextProvider;

  public StateManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StateManagerImpl get() {
    return provideInstance(contextProvider);
  }

  public static StateManagerImpl provideInstance(Provider<Context> contextProvider) {
    return new StateManagerImpl(contextProvider.get());
  }

  public static StateManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new StateManagerImpl_Factory(contextProvider);
  }

  public static StateManagerImpl newStateManagerImpl(Context ctx) {
    return new StateManagerImpl(ctx);
  }
}

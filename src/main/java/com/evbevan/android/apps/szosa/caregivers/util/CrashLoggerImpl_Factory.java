/*
 * Dagger factory that builds CrashLoggerImpl from a Context provider. get asks the provider for a
 * context on every call and returns a new logger each time. create wraps a provider in a new
 * factory, and newCrashLoggerImpl builds a logger directly from a given context.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashLoggerImpl_Factory implements Factory<CrashLoggerImpl> {
  private final Provider<Context> contextProvider;

  public CrashLoggerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashLoggerImpl get() {
    return provideInstance(contextProvider);
  }

  public static CrashLoggerImpl provideInstance(Provider<Context> contextProvider) {
    return new CrashLoggerImpl(contextProvider.get());
  }

  public static CrashLoggerImpl_Factory create(Provider<Context> contextProvider) {
    return new CrashLoggerImpl_Factory(contextProvider);
  }

  public static CrashLoggerImpl newCrashLoggerImpl(Context ctx) {
    return new CrashLoggerImpl(ctx);
  }
}

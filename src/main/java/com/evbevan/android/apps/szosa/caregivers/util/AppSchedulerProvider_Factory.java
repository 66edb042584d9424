/*
 * Dagger factory for AppSchedulerProvider, which takes no dependencies. create always returns one
 * shared factory, while get, provideInstance and newAppSchedulerProvider each build a new provider
 * on every call.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import dagger.internal.Factory;

public final class AppSchedulerProvider_Factory implements Factory<AppSchedulerProvider> {
  private static final AppSchedulerProvider_Factory INSTANCE = new AppSchedulerProvider_Factory();

  @Override
  public AppSchedulerProvider get() {
    return provideInstance();
  }

  public static AppSchedulerProvider provideInstance() {
    return new AppSchedulerProvider();
  }

  public static AppSchedulerProvider_Factory create() {
    return INSTANCE;
  }

  public static AppSchedulerProvider newAppSchedulerProvider() {
    return new AppSchedulerProvider();
  }
}

/*
 * Supplies the named cache max-stale int, read from Constants through
 * ApplicationModule.provideCacheMaxStaleDays on each get.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCacheMaxStaleDaysFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheMaxStaleDaysFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Routes through the static provideInstance, so callers holding only the module get the same
    // value without a factory.
    return provideInstance(module);
  }

  public static Integer provideInstance(ApplicationModule module) {
    return proxyProvideCacheMaxStaleDays(module);
  }

  public static ApplicationModule_ProvideCacheMaxStaleDaysFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheMaxStaleDaysFactory(module);
  }

  /**
   * The value is a primitive, so there is no null check. get autoboxes it to an Integer.
   */
  public static int proxyProvideCacheMaxStaleDays(ApplicationModule instance) {
    return instance.provideCacheMaxStaleDays();
  }
}

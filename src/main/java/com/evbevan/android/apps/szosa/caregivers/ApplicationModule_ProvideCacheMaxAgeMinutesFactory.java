/*
 * Supplies the named cache max-age int, read from Constants through
 * ApplicationModule.provideCacheMaxAgeMinutes on each get.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCacheMaxAgeMinutesFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheMaxAgeMinutesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Routes through the static provideInstance, so callers holding only the module get the same
    // value without a factory.
    return provideInstance(module);
  }

  public static Integer provideInstance(ApplicationModule module) {
    return proxyProvideCacheMaxAgeMinutes(module);
  }

  public static ApplicationModule_ProvideCacheMaxAgeMinutesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheMaxAgeMinutesFactory(module);
  }

  /**
   * The value is a primitive, so there is no null check. get autoboxes it to an Integer.
   */
  public static int proxyProvideCacheMaxAgeMinutes(ApplicationModule instance) {
    return instance.provideCacheMaxAgeMinutes();
  }
}

/*
 * Supplies the named cache size as a long, read from Constants through
 * ApplicationModule.provideCacheSize on each get.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCacheSizeFactory implements Factory<Long> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheSizeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // Routes through the static provideInstance and proxy methods, so callers holding only the
    // module get the same value.
    return provideInstance(module);
  }

  public static Long provideInstance(ApplicationModule module) {
    return proxyProvideCacheSize(module);
  }

  public static ApplicationModule_ProvideCacheSizeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheSizeFactory(module);
  }

  /**
   * The value is a primitive long, so there is no null check. get boxes it into a Long.
   */
  public static long proxyProvideCacheSize(ApplicationModule instance) {
    return instance.provideCacheSize();
  }
}

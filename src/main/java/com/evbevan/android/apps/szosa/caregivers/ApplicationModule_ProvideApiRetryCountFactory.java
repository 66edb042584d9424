/*
 * Supplies the named API retry count by calling ApplicationModule.provideApiRetryCount each time
 * get runs.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApiRetryCountFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiRetryCountFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(ApplicationModule module) {
    return proxyProvideApiRetryCount(module);
  }

  public static ApplicationModule_ProvideApiRetryCountFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiRetryCountFactory(module);
  }

  /**
   * The value is a primitive, so there is no null check. get boxes it into an Integer.
   */
  public static int proxyProvideApiRetryCount(ApplicationModule instance) {
    return instance.provideApiRetryCount();
  }
}

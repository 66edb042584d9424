/*
 * Supplies the int from ApplicationModule.provideNetworkTimeoutInSeconds as an Integer, asking the
 * module again on every get().
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideNetworkTimeoutInSecondsFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNetworkTimeoutInSecondsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(ApplicationModule module) {
    return proxyProvideNetworkTimeoutInSeconds(module);
  }

  public static ApplicationModule_ProvideNetworkTimeoutInSecondsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNetworkTimeoutInSecondsFactory(module);
  }

  /**
   * provideInstance boxes the value into an Integer. No range check is done here, so a zero or
   * negative value passes straight through.
   */
  public static int proxyProvideNetworkTimeoutInSeconds(ApplicationModule instance) {
    return instance.provideNetworkTimeoutInSeconds();
  }
}

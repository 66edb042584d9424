/*
 * Supplies the String bound as the environment by calling ApplicationModule.provideEnvironment on
 * each get(); no other dependency is needed, so only the module is held.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEnvironmentFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEnvironmentFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ApplicationModule module) {
    return proxyProvideEnvironment(module);
  }

  public static ApplicationModule_ProvideEnvironmentFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEnvironmentFactory(module);
  }

  public static String proxyProvideEnvironment(ApplicationModule instance) {
    // Null is refused here: a null environment string throws a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

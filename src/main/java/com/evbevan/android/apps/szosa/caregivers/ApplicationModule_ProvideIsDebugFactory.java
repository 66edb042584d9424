/*
 * Supplies the Boolean from ApplicationModule.provideIsDebug, calling the module on every get()
 * and holding nothing but the module.
 */
package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideIsDebugFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIsDebugFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(ApplicationModule module) {
    return proxyProvideIsDebug(module);
  }

  public static ApplicationModule_ProvideIsDebugFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIsDebugFactory(module);
  }

  public static boolean proxyProvideIsDebug(ApplicationModule instance) {
    // The primitive result cannot be null, so unlike the object bindings it skips the null check,
    // and provideInstance boxes it.
    return instance.provideIsDebug();
  }
}

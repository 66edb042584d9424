/*
 * Supplies the SchedulerProvider through ApplicationModule.provideAppScheduler, which returns a
 * new AppSchedulerProvider on every call. Reusing a single instance under @Singleton is left to
 * the component, not to this class.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppSchedulerFactory implements Factory<SchedulerProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(ApplicationModule module) {
    return proxyProvideAppScheduler(module);
  }

  /**
   * The constructor and the create method take the same module. The static provideInstance serves
   * callers that hold only the module.
   */
  public static ApplicationModule_ProvideAppSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppSchedulerFactory(module);
  }

  public static SchedulerProvider proxyProvideAppScheduler(ApplicationModule instance) {
    // Rejects a null provider with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CrashLogger to Dagger: get() asks the held provider for a CrashLoggerImpl and passes
 * it to the module's provideCrashLogger method. The result is checked for null before it is
 * returned. Each get() call repeats these steps, so any reuse of one instance depends on the
 * provider and the module, not on this class.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLoggerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCrashLoggerFactory implements Factory<CrashLogger> {
  private final ApplicationModule module;

  private final Provider<CrashLoggerImpl> crashLoggerProvider;

  public ApplicationModule_ProvideCrashLoggerFactory(ApplicationModule module,
      Provider<CrashLoggerImpl> crashLoggerProvider) {
    this.module = module;
    this.crashLoggerProvider = crashLoggerProvider;
  }

  @Override
  public CrashLogger get() {
    return provideInstance(module, crashLoggerProvider);
  }

  public static CrashLogger provideInstance(ApplicationModule module,
      Provider<CrashLoggerImpl> crashLoggerProvider) {
    // The implementation is taken from the provider here, on each call, not once when the factory
    // is built.
    return proxyProvideCrashLogger(module, crashLoggerProvider.get());
  }

  public static ApplicationModule_ProvideCrashLoggerFactory create(ApplicationModule module,
      Provider<CrashLoggerImpl> crashLoggerProvider) {
    return new ApplicationModule_ProvideCrashLoggerFactory(module, crashLoggerProvider);
  }

  public static CrashLogger proxyProvideCrashLogger(ApplicationModule instance,
      CrashLoggerImpl crashLoggerImpl) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideCrashLogger(crashLoggerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

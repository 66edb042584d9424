/*
 * Supplies the app cache directory. On each get it pulls a Context from the injected provider and
 * passes it to ApplicationModule.provideCacheDir, which returns context.getCacheDir().
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheDirFactory implements Factory<File> {
  private final ApplicationModule module;

  /**
   * Held as a Provider, so the Context is resolved when get runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCacheDirFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, contextProvider);
  }

  public static File provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideCacheDir(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCacheDirFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCacheDirFactory(module, contextProvider);
  }

  public static File proxyProvideCacheDir(ApplicationModule instance, Context context) {
    // A null directory from getCacheDir fails here with a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideCacheDir(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

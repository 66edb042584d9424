/*
 * Dagger factory for the Context binding. get() and provideInstance() both lead to
 * proxyProvideContext, which calls the module method and rejects a null. It keeps no value of its
 * own, so any caching comes from whatever holds the factory.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context by calling AndroidModule.provideContext() on every get().
 */
public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  /**
   * The module passed at construction; every get() calls provideContext on it.
   */
  private final AndroidModule module;

  public AndroidModule_ProvideContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AndroidModule module) {
    return proxyProvideContext(module);
  }

  /**
   * Static equivalent of the constructor; it wraps the given module without calling it.
   */
  public static AndroidModule_ProvideContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(AndroidModule instance) {
    // A null from provideContext() throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

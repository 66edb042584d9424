/*
 * Supplies the Chuck HTTP interceptor. Each get fetches a Context from the provider and hands it
 * to ApplicationModule.provideChuck, which builds a new interceptor with notifications turned off.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApplicationModule_ProvideChuckFactory implements Factory<Interceptor> {
  private final ApplicationModule module;

  /**
   * The Context stays behind a Provider and is resolved only when get runs.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideChuckFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, contextProvider);
  }

  public static Interceptor provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on every call, so a factory created early does not hold one until an
    // interceptor is asked for.
    return proxyProvideChuck(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideChuckFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideChuckFactory(module, contextProvider);
  }

  public static Interceptor proxyProvideChuck(ApplicationModule instance, Context context) {
    // A null interceptor fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideChuck(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

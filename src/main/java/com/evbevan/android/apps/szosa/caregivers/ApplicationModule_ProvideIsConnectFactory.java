/*
 * Supplies a Boolean by taking a Context from its provider and passing it to
 * ApplicationModule.provideIsConnect. The value is recomputed on every get() rather than stored.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIsConnectFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideIsConnectFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, contextProvider);
  }

  public static Boolean provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideIsConnect(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideIsConnectFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideIsConnectFactory(module, contextProvider);
  }

  /**
   * The result is a primitive boolean, so no null check is needed; provideInstance autoboxes it
   * into the Boolean that get() returns.
   */
  public static boolean proxyProvideIsConnect(ApplicationModule instance, Context context) {
    return instance.provideIsConnect(context);
  }
}

/*
 * Builds the retry Interceptor by reading a retry count from its provider and passing it to
 * ClientModule.provideRetryInterceptor, through the same get, provideInstance and proxy chain as
 * the other module factories, and rejects a null result with NullPointerException.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ClientModule_ProvideRetryInterceptorFactory implements Factory<Interceptor> {
  private final ClientModule module;

  private final Provider<Integer> retryCountProvider;

  public ClientModule_ProvideRetryInterceptorFactory(
      ClientModule module, Provider<Integer> retryCountProvider) {
    this.module = module;
    this.retryCountProvider = retryCountProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, retryCountProvider);
  }

  public static Interceptor provideInstance(
      ClientModule module, Provider<Integer> retryCountProvider) {
    // The Integer from the provider is unboxed to an int here, so a null count throws
    // NullPointerException before the module is called.
    return proxyProvideRetryInterceptor(module, retryCountProvider.get());
  }

  public static ClientModule_ProvideRetryInterceptorFactory create(
      ClientModule module, Provider<Integer> retryCountProvider) {
    return new ClientModule_ProvideRetryInterceptorFactory(module, retryCountProvider);
  }

  public static Interceptor proxyProvideRetryInterceptor(ClientModule instance, int retryCount) {
    return Preconditions.checkNotNull(
        instance.provideRetryInterceptor(retryCount),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

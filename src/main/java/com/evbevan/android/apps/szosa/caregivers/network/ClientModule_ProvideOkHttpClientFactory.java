/*
 * Builds the OkHttpClient for the dependency graph from nine injected dependencies: the logging
 * interceptor, the network timeout in seconds, the debug flag, the cache, and five other
 * interceptors. get() calls provideInstance, which resolves every provider once, in argument
 * order, and passes the values to proxyProvideOkHttpClient. That method calls
 * ClientModule.provideOkHttpClient and turns a null result into an exception. The factory keeps no
 * built client, so each get() resolves the providers again and calls the module again.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Module whose provideOkHttpClient does the actual building; every call made through this
   * factory goes to this one instance.
   */
  private final ClientModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Boxed Integer that is unboxed to an int when passed to proxyProvideOkHttpClient, so a null
   * from this provider throws NullPointerException before the module runs.
   */
  private final Provider<Integer> networkTimeoutInSecondsProvider;

  /**
   * Boxed Boolean that is unboxed the same way as the timeout, so a null value also throws
   * NullPointerException.
   */
  private final Provider<Boolean> isDebugProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> chuckInterceptorProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<Interceptor> cacheInterceptorProvider;

  private final Provider<Interceptor> offlineCacheInterceptorProvider;

  private final Provider<Interceptor> retryInterceptorProvider;

  /**
   * Only stores the module and the providers and resolves none of them, so creating the factory
   * does not build a client or any of its interceptors.
   */
  public ClientModule_ProvideOkHttpClientFactory(
      ClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> networkTimeoutInSecondsProvider,
      Provider<Boolean> isDebugProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> chuckInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> cacheInterceptorProvider,
      Provider<Interceptor> offlineCacheInterceptorProvider,
      Provider<Interceptor> retryInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.networkTimeoutInSecondsProvider = networkTimeoutInSecondsProvider;
    this.isDebugProvider = isDebugProvider;
    this.cacheProvider = cacheProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.offlineCacheInterceptorProvider = offlineCacheInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(
        module,
        loggingInterceptorProvider,
        networkTimeoutInSecondsProvider,
        isDebugProvider,
        cacheProvider,
        chuckInterceptorProvider,
        authInterceptorProvider,
        cacheInterceptorProvider,
        offlineCacheInterceptorProvider,
        retryInterceptorProvider);
  }

  /**
   * Static, so callers that hold the providers can build a client without a factory instance; each
   * provider's get() runs exactly once per call.
   */
  public static OkHttpClient provideInstance(
      ClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> networkTimeoutInSecondsProvider,
      Provider<Boolean> isDebugProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> chuckInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> cacheInterceptorProvider,
      Provider<Interceptor> offlineCacheInterceptorProvider,
      Provider<Interceptor> retryInterceptorProvider) {
    return proxyProvideOkHttpClient(
        module,
        loggingInterceptorProvider.get(),
        networkTimeoutInSecondsProvider.get(),
        isDebugProvider.get(),
        cacheProvider.get(),
        chuckInterceptorProvider.get(),
        authInterceptorProvider.get(),
        cacheInterceptorProvider.get(),
        offlineCacheInterceptorProvider.get(),
        retryInterceptorProvider.get());
  }

  /**
   * Static creation method that does the same as the constructor; it lets the graph build the
   * factory without calling the constructor directly.
   */
  public static ClientModule_ProvideOkHttpClientFactory create(
      ClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> networkTimeoutInSecondsProvider,
      Provider<Boolean> isDebugProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> chuckInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> cacheInterceptorProvider,
      Provider<Interceptor> offlineCacheInterceptorProvider,
      Provider<Interceptor> retryInterceptorProvider) {
    return new ClientModule_ProvideOkHttpClientFactory(
        module,
        loggingInterceptorProvider,
        networkTimeoutInSecondsProvider,
        isDebugProvider,
        cacheProvider,
        chuckInterceptorProvider,
        authInterceptorProvider,
        cacheInterceptorProvider,
        offlineCacheInterceptorProvider,
        retryInterceptorProvider);
  }

  /**
   * Takes values that are already resolved, so the module can be called directly with concrete
   * arguments instead of providers.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      ClientModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      int networkTimeoutInSeconds,
      boolean isDebug,
      Cache cache,
      Interceptor chuckInterceptor,
      Interceptor authInterceptor,
      Interceptor cacheInterceptor,
      Interceptor offlineCacheInterceptor,
      Interceptor retryInterceptor) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so consumers of the client never receive null.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(
            loggingInterceptor,
            networkTimeoutInSeconds,
            isDebug,
            cache,
            chuckInterceptor,
            authInterceptor,
            cacheInterceptor,
            offlineCacheInterceptor,
            retryInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Retrofit instance to Dagger by passing four dependencies to
 * ApiModule.provideRetrofit: a base HttpUrl, a Converter.Factory, a CallAdapter.Factory and an
 * OkHttpClient. Control runs from get() through the static provideInstance, which resolves each
 * provider, and then to proxyProvideRetrofit, which makes the module call and checks the result.
 * The static entry points let a caller skip the instance when it already holds providers or
 * resolved values. The factory itself shares no mutable state between calls.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Each field is assigned once in the constructor and only read afterwards, so one factory can be
 * called repeatedly and each call builds a fresh graph of provider lookups.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {

    private final ApiModule module;
    private final Provider<HttpUrl> baseUrlProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiModule_ProvideRetrofitFactory(final ApiModule module,
                                            final Provider<HttpUrl> baseUrlProvider,
                                            final Provider<Converter.Factory> converterFactoryProvider,
                                            final Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                                            final Provider<OkHttpClient> okHttpClientProvider) {
        super();
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Delegates to the static form so that the instance path and any caller using the static
        // method resolve dependencies the same way.
        return provideInstance(this.module,
                this.baseUrlProvider,
                this.converterFactoryProvider,
                this.callAdapterFactoryProvider,
                this.okHttpClientProvider);
    }

    public static Retrofit provideInstance(final ApiModule module,
                                           final Provider<HttpUrl> baseUrlProvider,
                                           final Provider<Converter.Factory> converterFactoryProvider,
                                           final Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                                           final Provider<OkHttpClient> okHttpClientProvider) {
        // The four providers are resolved in argument order before provideRetrofit runs. If one of
        // them throws, no Retrofit is built. Each get() on a provider may build a new object
        // unless that provider is scoped, and the OkHttpClient here comes from ClientModule's
        // singleton provider.
        return proxyProvideRetrofit(module,
                baseUrlProvider.get(),
                converterFactoryProvider.get(),
                callAdapterFactoryProvider.get(),
                okHttpClientProvider.get());
    }

    public static ApiModule_ProvideRetrofitFactory create(final ApiModule module,
                                                          final Provider<HttpUrl> baseUrlProvider,
                                                          final Provider<Converter.Factory> converterFactoryProvider,
                                                          final Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                                                          final Provider<OkHttpClient> okHttpClientProvider) {
        // Only stores the module and the providers. Nothing is resolved until get() is called.
        return new ApiModule_ProvideRetrofitFactory(module, baseUrlProvider, converterFactoryProvider, callAdapterFactoryProvider, okHttpClientProvider);
    }

    public static Retrofit proxyProvideRetrofit(final ApiModule module,
                                                final HttpUrl baseUrl,
                                                final Converter.Factory converterFactory,
                                                final CallAdapter.Factory callAdapterFactory,
                                                final OkHttpClient okHttpClient) {
        // Rejects a null from the module: checkNotNull throws a NullPointerException with this
        // message, so callers never receive a null Retrofit.
        return Preconditions.checkNotNull(module.provideRetrofit(baseUrl, converterFactory, callAdapterFactory, okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

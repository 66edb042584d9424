/*
 * Supplies an ApiClient to Dagger by calling ApiModule.provideApi with a Retrofit and an
 * environment string taken from two providers. get() hands its stored module and providers to the
 * static provideInstance. provideInstance resolves both providers on every call and passes the
 * plain values to proxyProvideApi.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<ApiClient> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<String> environmentProvider;

    public ApiModule_ProvideApiFactory(final ApiModule module, final Provider<Retrofit> retrofitProvider, final Provider<String> environmentProvider) {
        super();
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public ApiClient get() {
        return provideInstance(this.module, this.retrofitProvider, this.environmentProvider);
    }

    public static ApiClient provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider, Provider<String> environmentProvider) {
        // Both providers are resolved anew on each call, so any caching of Retrofit or the
        // environment depends on how those providers are scoped.
        return proxyProvideApi(module, retrofitProvider.get(), environmentProvider.get());
    }

    public static ApiModule_ProvideApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider, Provider<String> environmentProvider) {
        return new ApiModule_ProvideApiFactory(module, retrofitProvider, environmentProvider);
    }

    public static ApiClient proxyProvideApi(ApiModule module, Retrofit retrofit, String environment) {
        // A null from provideApi makes checkNotNull throw a NullPointerException with this message
        // rather than return null.
        return Preconditions.checkNotNull(module.provideApi(retrofit, environment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

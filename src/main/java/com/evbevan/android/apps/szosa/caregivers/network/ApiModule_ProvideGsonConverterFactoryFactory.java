/*
 * Turns a Gson instance into the Retrofit converter factory for dependency injection. create()
 * stores the module and the Gson provider. get() goes through provideInstance to the proxy method,
 * which calls the module and checks the result.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Factory for the converter binding. Every get() reads the Gson provider again and passes the
 * result to ApiModule.provideGsonConverterFactory.
 */
public final class ApiModule_ProvideGsonConverterFactoryFactory implements Factory<Converter.Factory> {
    private final ApiModule module;
    /**
     * Resolved at each get(), not when the factory is built.
     */
    private final Provider<Gson> gsonProvider;

    public ApiModule_ProvideGsonConverterFactoryFactory(final ApiModule module, final Provider<Gson> gsonProvider) {
        super();
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Converter.Factory get() {
        return provideInstance(this.module, this.gsonProvider);
    }

    /**
     * Static, so it needs no factory instance: it takes the module and the provider and resolves
     * the provider on each call.
     */
    public static Converter.Factory provideInstance(ApiModule module, Provider<Gson> gsonProvider) {
        return proxyProvideGsonConverterFactory(module, gsonProvider.get());
    }

    /**
     * Wraps the inputs without calling either of them; the module runs only when get() runs.
     */
    public static ApiModule_ProvideGsonConverterFactoryFactory create(ApiModule module, Provider<Gson> gsonProvider) {
        return new ApiModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
    }

    /**
     * A null from the module method fails here with a NullPointerException.
     */
    public static Converter.Factory proxyProvideGsonConverterFactory(ApiModule module, Gson gson) {
        return Preconditions.checkNotNull(module.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}

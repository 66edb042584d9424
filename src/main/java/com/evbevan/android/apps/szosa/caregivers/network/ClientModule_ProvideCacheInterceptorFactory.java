/*
 * Supplies ClientModule's cacheInterceptor to Dagger. The max-age value is resolved from its
 * provider and passed to the module on every get().
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ClientModule_ProvideCacheInterceptorFactory implements Factory<Interceptor> {
    private final ClientModule module;
    private final Provider<Integer> maxAgeMinProvider;

    public ClientModule_ProvideCacheInterceptorFactory(final ClientModule module, final Provider<Integer> maxAgeMinProvider) {
        super();
        this.module = module;
        this.maxAgeMinProvider = maxAgeMinProvider;
    }

    @Override
    public Interceptor get() {
        return provideInstance(this.module, this.maxAgeMinProvider);
    }

    public static Interceptor provideInstance(ClientModule module, Provider<Integer> maxAgeMinProvider) {
        // intValue() unboxes the Integer, so a null from the provider throws a
        // NullPointerException before the module is called.
        return proxyProvideCacheInterceptor(module, maxAgeMinProvider.get().intValue());
    }

    public static ClientModule_ProvideCacheInterceptorFactory create(ClientModule module, Provider<Integer> maxAgeMinProvider) {
        return new ClientModule_ProvideCacheInterceptorFactory(module, maxAgeMinProvider);
    }

    public static Interceptor proxyProvideCacheInterceptor(ClientModule module, int maxAgeMin) {
        // A null interceptor makes checkNotNull throw with this message.
        return Preconditions.checkNotNull(module.provideCacheInterceptor(maxAgeMin), "Cannot return null from a non-@Nullable @Provides method");
    }
}

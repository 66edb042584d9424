/*
 * Supplies ClientModule's offlineInterceptor to Dagger. get() passes the module and both providers
 * to provideInstance. provideInstance resolves the NetworkStateManager and the max-stale day
 * count, and proxyProvideOfflineCacheInterceptor asks the module for the interceptor and rejects a
 * null result. The interceptor checks connectivity on the captured manager for each request, so
 * the manager resolved here must stay valid for as long as the client is in use.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.evbevan.android.apps.szosa.caregivers.util.NetworkStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * The providers are kept unresolved until get(), so building the factory does not create the state
 * manager.
 */
public final class ClientModule_ProvideOfflineCacheInterceptorFactory implements Factory<Interceptor> {
    private final ClientModule module;
    private final Provider<NetworkStateManager> stateManagerProvider;
    private final Provider<Integer> maxStaleDayProvider;

    public ClientModule_ProvideOfflineCacheInterceptorFactory(final ClientModule module,
                                                              final Provider<NetworkStateManager> stateManagerProvider,
                                                              final Provider<Integer> maxStaleDayProvider) {
        super();
        this.module = module;
        this.stateManagerProvider = stateManagerProvider;
        this.maxStaleDayProvider = maxStaleDayProvider;
    }

    @Override
    public Interceptor get() {
        return provideInstance(this.module, this.stateManagerProvider, this.maxStaleDayProvider);
    }

    public static Interceptor provideInstance(final ClientModule module,
                                              final Provider<NetworkStateManager> stateManagerProvider,
                                              final Provider<Integer> maxStaleDayProvider) {
        // The manager is resolved before the day count. intValue() unboxes that count, so a null
        // from its provider throws a NullPointerException, and the day count is then used as the
        // max-stale value in days.
        return proxyProvideOfflineCacheInterceptor(module, stateManagerProvider.get(), maxStaleDayProvider.get().intValue());
    }

    public static ClientModule_ProvideOfflineCacheInterceptorFactory create(final ClientModule module,
                                                                            final Provider<NetworkStateManager> stateManagerProvider,
                                                                            final Provider<Integer> maxStaleDayProvider) {
        return new ClientModule_ProvideOfflineCacheInterceptorFactory(module, stateManagerProvider, maxStaleDayProvider);
    }

    public static Interceptor proxyProvideOfflineCacheInterceptor(final ClientModule module,
                                                                  final NetworkStateManager stateManager,
                                                                  final int maxStaleDay) {
        // Checks the module's return value, so a null interceptor throws a NullPointerException
        // with this message and never reaches the OkHttpClient builder.
        return Preconditions.checkNotNull(module.provideOfflineCacheInterceptor(stateManager, maxStaleDay), "Cannot return null from a non-@Nullable @Provides method");
    }
}

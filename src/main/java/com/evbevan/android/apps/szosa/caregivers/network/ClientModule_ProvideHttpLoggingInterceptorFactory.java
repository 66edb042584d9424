/*
 * Supplies an OkHttp logging interceptor to the dependency graph. create() wraps a ClientModule,
 * and get() passes through provideInstance to the proxy, which calls the module and rejects a null
 * result.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Factory for the logging interceptor. It has no provider inputs; every get() builds a new
 * interceptor through ClientModule.provideHttpLoggingInterceptor.
 */
public final class ClientModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {

    /**
     * The only state: set once in the constructor and read on every get().
     */
    private final ClientModule module;

    public ClientModule_ProvideHttpLoggingInterceptorFactory(final ClientModule module) {
        super();
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideInstance(this.module);
    }

    public static HttpLoggingInterceptor provideInstance(final ClientModule module) {
        return proxyProvideHttpLoggingInterceptor(module);
    }

    public static ClientModule_ProvideHttpLoggingInterceptorFactory create(final ClientModule module) {
        return new ClientModule_ProvideHttpLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(final ClientModule module) {
        // A null from the module method fails here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

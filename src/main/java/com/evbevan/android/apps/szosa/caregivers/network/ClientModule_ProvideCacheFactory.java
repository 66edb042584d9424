/*
 * Supplies the OkHttp Cache to Dagger from ClientModule.provideCache. get() routes through
 * provideInstance, which resolves the cache directory and size, to proxyProvideCache, which calls
 * the module and checks the result.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ClientModule_ProvideCacheFactory implements Factory<Cache> {

    private final ClientModule module;
    private final Provider<File> cacheDirProvider;
    private final Provider<Long> cacheSizeProvider;

    public ClientModule_ProvideCacheFactory(final ClientModule module,
                                            final Provider<File> cacheDirProvider,
                                            final Provider<Long> cacheSizeProvider) {
        super();
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
        this.cacheSizeProvider = cacheSizeProvider;
    }

    @Override
    public Cache get() {
        return provideInstance(this.module, this.cacheDirProvider, this.cacheSizeProvider);
    }

    public static Cache provideInstance(final ClientModule module,
                                        final Provider<File> cacheDirProvider,
                                        final Provider<Long> cacheSizeProvider) {
        // longValue() unboxes the size, so a null Long from its provider would throw a
        // NullPointerException before the module is called.
        return proxyProvideCache(module, cacheDirProvider.get(), cacheSizeProvider.get().longValue());
    }

    public static ClientModule_ProvideCacheFactory create(final ClientModule module,
                                                          final Provider<File> cacheDirProvider,
                                                          final Provider<Long> cacheSizeProvider) {
        return new ClientModule_ProvideCacheFactory(module, cacheDirProvider, cacheSizeProvider);
    }

    public static Cache proxyProvideCache(final ClientModule module, final File cacheDir, final long cacheSize) {
        // provideCache returns null when building the Cache throws. In that case this call throws
        // a NullPointerException with the message instead of handing back a Cache.
        return Preconditions.checkNotNull(module.provideCache(cacheDir, cacheSize), "Cannot return null from a non-@Nullable @Provides method");
    }
}

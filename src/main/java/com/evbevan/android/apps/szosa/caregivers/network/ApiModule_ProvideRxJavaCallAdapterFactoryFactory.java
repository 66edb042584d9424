/*
 * Supplies the CallAdapter.Factory that ApiModule builds, with no dependencies beyond the module
 * itself. get() and provideInstance both end in proxyProvideRxJavaCallAdapterFactory.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class ApiModule_ProvideRxJavaCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
    private final ApiModule module;

    public ApiModule_ProvideRxJavaCallAdapterFactoryFactory(final ApiModule module) {
        super();
        this.module = module;
    }

    @Override
    public CallAdapter.Factory get() {
        return provideInstance(this.module);
    }

    public static CallAdapter.Factory provideInstance(ApiModule module) {
        return proxyProvideRxJavaCallAdapterFactory(module);
    }

    public static ApiModule_ProvideRxJavaCallAdapterFactoryFactory create(ApiModule module) {
        return new ApiModule_ProvideRxJavaCallAdapterFactoryFactory(module);
    }

    public static CallAdapter.Factory proxyProvideRxJavaCallAdapterFactory(ApiModule module) {
        // The module is asked for a new factory on each call. A null result throws a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

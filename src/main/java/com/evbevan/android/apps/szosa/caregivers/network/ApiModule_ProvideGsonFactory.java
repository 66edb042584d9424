/*
 * Supplies the Gson that ApiModule.provideGson builds, asking the module again on each get() and
 * failing at once if it returns null.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the Gson binding. It has no provider inputs, so the module alone is enough.
 */
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
    private final ApiModule module;

    public ApiModule_ProvideGsonFactory(final ApiModule module) {
        super();
        this.module = module;
    }

    @Override
    public Gson get() {
        // Nothing is cached here, so each get() returns whatever provideGson gives on that call.
        return provideInstance(this.module);
    }

    public static Gson provideInstance(ApiModule module) {
        return proxyProvideGson(module);
    }

    public static ApiModule_ProvideGsonFactory create(ApiModule module) {
        return new ApiModule_ProvideGsonFactory(module);
    }

    public static Gson proxyProvideGson(ApiModule module) {
        // checkNotNull throws a NullPointerException with this message, so a null Gson fails here
        // instead of being injected.
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

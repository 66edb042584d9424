/*
 * Dagger factory for AuthInterceptor. The shared INSTANCE returned by create() still builds a new
 * AuthInterceptor on every get().
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import dagger.internal.Factory;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    private static final AuthInterceptor_Factory INSTANCE = new AuthInterceptor_Factory();

    public AuthInterceptor_Factory() {
        super();
    }

    @Override
    public AuthInterceptor get() {
        return provideInstance();
    }

    public static AuthInterceptor provideInstance() {
        return new AuthInterceptor();
    }

    /**
     * The factory object is shared, but it holds no state. Keeping a single AuthInterceptor
     * depends on the scoping applied around this factory.
     */
    public static AuthInterceptor_Factory create() {
        return INSTANCE;
    }

    public static AuthInterceptor newAuthInterceptor() {
        return new AuthInterceptor();
    }
}

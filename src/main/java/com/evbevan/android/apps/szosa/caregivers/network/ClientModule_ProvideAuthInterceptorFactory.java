/*
 * Supplies ClientModule's authInterceptor to Dagger. get() passes the module and the AccountHelper
 * provider to provideInstance. provideInstance resolves the helper once per call, and
 * proxyProvideAuthInterceptor then asks the module for the interceptor.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ClientModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
    private final ClientModule module;
    private final Provider<AccountHelper> accountHelperProvider;

    public ClientModule_ProvideAuthInterceptorFactory(final ClientModule module, final Provider<AccountHelper> accountHelperProvider) {
        super();
        this.module = module;
        this.accountHelperProvider = accountHelperProvider;
    }

    @Override
    public Interceptor get() {
        return provideInstance(this.module, this.accountHelperProvider);
    }

    public static Interceptor provideInstance(ClientModule module, Provider<AccountHelper> accountHelperProvider) {
        // The helper resolved here is captured by the returned interceptor and used for every
        // request it handles.
        return proxyProvideAuthInterceptor(module, accountHelperProvider.get());
    }

    public static ClientModule_ProvideAuthInterceptorFactory create(ClientModule module, Provider<AccountHelper> accountHelperProvider) {
        return new ClientModule_ProvideAuthInterceptorFactory(module, accountHelperProvider);
    }

    public static Interceptor proxyProvideAuthInterceptor(ClientModule module, AccountHelper accountHelper) {
        // A null interceptor from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAuthInterceptor(accountHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}

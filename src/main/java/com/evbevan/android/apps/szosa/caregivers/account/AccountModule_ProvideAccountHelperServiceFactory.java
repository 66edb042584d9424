/*
 * Supplies AccountHelper to the graph. It asks the AccountHelperImpl provider for an instance and
 * passes it through AccountModule.provideAccountHelperService. get runs that whole chain on every
 * call. create and the constructor only store the module and the provider, and the static methods
 * let the same steps run without an instance.
 */
package com.evbevan.android.apps.szosa.caregivers.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountHelperServiceFactory implements Factory<AccountHelper> {
  private final AccountModule module;

  private final Provider<AccountHelperImpl> accountHelperProvider;

  public AccountModule_ProvideAccountHelperServiceFactory(AccountModule module,
      Provider<AccountHelperImpl> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public AccountHelper get() {
    return provideInstance(module, accountHelperProvider);
  }

  public static AccountHelper provideInstance(AccountModule module,
      Provider<AccountHelperImpl> accountHelperProvider) {
    return proxyProvideAccountHelperService(module, accountHelperProvider.get());
  }

  public static AccountModule_ProvideAccountHelperServiceFactory create(AccountModule module,
      Provider<AccountHelperImpl> accountHelperProvider) {
    return new AccountModule_ProvideAccountHelperServiceFactory(module, accountHelperProvider);
  }

  public static AccountHelper proxyProvideAccountHelperService(AccountModule instance,
      AccountHelperImpl accountHelper) {
    // checkNotNull makes a null return from the module fail at once with a NullPointerException
    // carrying this message, instead of the null reaching injected fields.
    return Preconditions.checkNotNull(instance.provideAccountHelperService(accountHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

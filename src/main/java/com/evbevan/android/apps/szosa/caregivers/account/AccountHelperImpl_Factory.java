/*
 * Builds AccountHelperImpl objects for the dependency graph. get pulls a Context from the stored
 * provider and constructs a new helper on every call. newAccountHelperImpl does the same from a
 * Context passed in directly.
 */
package com.evbevan.android.apps.szosa.caregivers.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountHelperImpl_Factory implements Factory<AccountHelperImpl> {
  private final Provider<Context> contextProvider;

  public AccountHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountHelperImpl get() {
    return provideInstance(contextProvider);
  }

  public static AccountHelperImpl provideInstance(Provider<Context> contextProvider) {
    return new AccountHelperImpl(contextProvider.get());
  }

  public static AccountHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new AccountHelperImpl_Factory(contextProvider);
  }

  public static AccountHelperImpl newAccountHelperImpl(Context context) {
    return new AccountHelperImpl(context);
  }
}

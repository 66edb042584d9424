/*
 * Fills the two @Inject fields of HealthVariablesFragment from Dagger providers. injectMembers
 * pulls one presenter and one context and assigns them through static helpers that write the
 * package-visible fields directly.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthVariablesFragment_MembersInjector
    implements MembersInjector<HealthVariablesFragment> {
  private final Provider<HealthPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  public HealthVariablesFragment_MembersInjector(Provider<HealthPresenter> mPresenterProvider,
      Provider<Context> mContextProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<HealthVariablesFragment> create(
      Provider<HealthPresenter> mPresenterProvider, Provider<Context> mContextProvider) {
    return new HealthVariablesFragment_MembersInjector(mPresenterProvider, mContextProvider);
  }

  @Override
  public void injectMembers(HealthVariablesFragment instance) {
    // Providers are asked anew on each call; whether the same instances come back depends on their
    // scopes.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMPresenter(HealthVariablesFragment instance,
      Object mPresenter) {
    // The presenter arrives as Object and is cast, so a value of another type fails here with
    // ClassCastException.
    instance.mPresenter = (HealthPresenter) mPresenter;
  }

  public static void injectMContext(HealthVariablesFragment instance,
      Context mContext) {
    instance.mContext = mContext;
  }
}

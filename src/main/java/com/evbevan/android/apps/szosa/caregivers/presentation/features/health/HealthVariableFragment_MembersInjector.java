/*
 * Dagger MembersInjector for HealthVariableFragment. injectMembers reads the presenter provider
 * and then the context provider, once each, and writes the two fields through static setters. The
 * setters assign the package-visible fields directly, and the presenter is taken as Object and
 * cast.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthVariableFragment_MembersInjector implements MembersInjector<HealthVariableFragment> {
  private final Provider<HealthVariablePresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  public HealthVariableFragment_MembersInjector(Provider<HealthVariablePresenter> mPresenterProvider,
      Provider<Context> mContextProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<HealthVariableFragment> create(
      Provider<HealthVariablePresenter> mPresenterProvider,
      Provider<Context> mContextProvider) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    return new HealthVariableFragment_MembersInjector(mPresenterProvider, mContextProvider);
  }

  @Override
  public void injectMembers(HealthVariableFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMPresenter(HealthVariableFragment instance, Object mPresenter) {
    // A value of another type fails here with ClassCastException.
    instance.mPresenter = (HealthVariablePresenter) mPresenter;
  }

  public static void injectMContext(HealthVariableFragment instance, Context mContext) {
    instance.mContext = mContext;
  }
}

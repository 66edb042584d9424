/*
 * Fills LoginActivity's three injected fields from Dagger providers. It holds one Provider per
 * field. injectMembers asks each provider for a value at injection time and assigns it through the
 * static per-field setters, in the order scheduler, presenter, context. The fields must be filled
 * before LoginActivity.onCreate calls mPresenter.bind, or that call would hit a null presenter.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  public LoginActivity_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginPresenter> mPresenterProvider, Provider<Context> mContextProvider) {
    this.schedulerProvider = schedulerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and passes them
   * straight through.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<SchedulerProvider> schedulerProvider, Provider<LoginPresenter> mPresenterProvider,
      Provider<Context> mContextProvider) {
    return new LoginActivity_MembersInjector(schedulerProvider, mPresenterProvider, mContextProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get() is made when injection happens, so the provider's own scoping decides whether the
    // instance is new or shared.
    injectScheduler(instance, schedulerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectScheduler(LoginActivity instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  /**
   * Takes an Object and casts it, so a value that is not a LoginPresenter fails with
   * ClassCastException at assignment.
   */
  public static void injectMPresenter(LoginActivity instance, Object mPresenter) {
    instance.mPresenter = (LoginPresenter) mPresenter;
  }

  public static void injectMContext(LoginActivity instance, Context mContext) {
    instance.mContext = mContext;
  }
}

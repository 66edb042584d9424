/*
 * Supplies a LoginPresenter by taking a LoginPresenterImpl from its provider and passing it
 * through LoginModule.providePresenter, rejecting a null result.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginPresenterImpl> presenterProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module, Provider<LoginPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static LoginPresenter provideInstance(
      LoginModule module, Provider<LoginPresenterImpl> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module, Provider<LoginPresenterImpl> presenterProvider) {
    return new LoginModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * The parameter is typed Object and cast back to LoginPresenterImpl, so any other type fails
   * with a ClassCastException before the module method runs.
   */
  public static LoginPresenter proxyProvidePresenter(
      LoginModule instance, Object presenter) {
    return Preconditions.checkNotNull(
        instance.providePresenter((LoginPresenterImpl) presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies HealthPresenter for Dagger by taking a HealthPresenterImpl from its provider and
 * passing it through HealthModule.provideHealthPresenter. The result is checked for null, so a
 * module method that returned null would fail here with a NullPointerException carrying the
 * message shown.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvideHealthPresenterFactory
    implements Factory<HealthPresenter> {
  private final HealthModule module;

  private final Provider<HealthPresenterImpl> presenterProvider;

  public HealthModule_ProvideHealthPresenterFactory(
      HealthModule module, Provider<HealthPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HealthPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static HealthPresenter provideInstance(
      HealthModule module, Provider<HealthPresenterImpl> presenterProvider) {
    return proxyProvideHealthPresenter(module, presenterProvider.get());
  }

  public static HealthModule_ProvideHealthPresenterFactory create(
      HealthModule module, Provider<HealthPresenterImpl> presenterProvider) {
    return new HealthModule_ProvideHealthPresenterFactory(module, presenterProvider);
  }

  /**
   * The presenter parameter is typed Object and cast back to HealthPresenterImpl, so a value of
   * any other type fails with ClassCastException before the module is called.
   */
  public static HealthPresenter proxyProvideHealthPresenter(HealthModule module, Object presenter) {
    return Preconditions.checkNotNull(
        module.provideHealthPresenter((HealthPresenterImpl) presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies HealthVariablePresenter for Dagger. Each get pulls a HealthVariablePresenterImpl from
 * the provider and returns it through HealthModule.provideHealthVariablePresenter, after a null
 * check that throws with the message shown. Unlike the HealthPresenter factory, the proxy method
 * here takes the implementation type directly, so no cast is needed.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvideHealthVariablePresenterFactory
    implements Factory<HealthVariablePresenter> {
  private final HealthModule module;

  private final Provider<HealthVariablePresenterImpl> presenterProvider;

  public HealthModule_ProvideHealthVariablePresenterFactory(
      HealthModule module, Provider<HealthVariablePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HealthVariablePresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static HealthVariablePresenter provideInstance(
      HealthModule module, Provider<HealthVariablePresenterImpl> presenterProvider) {
    // The provider is read on every get, so whether one instance is reused depends on the
    // provider, not on this class.
    return proxyProvideHealthVariablePresenter(module, presenterProvider.get());
  }

  public static HealthModule_ProvideHealthVariablePresenterFactory create(
      HealthModule module, Provider<HealthVariablePresenterImpl> presenterProvider) {
    return new HealthModule_ProvideHealthVariablePresenterFactory(module, presenterProvider);
  }

  public static HealthVariablePresenter proxyProvideHealthVariablePresenter(
      HealthModule module, HealthVariablePresenterImpl presenter) {
    return Preconditions.checkNotNull(
        module.provideHealthVariablePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

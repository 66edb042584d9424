/*
 * Supplies HealthInteractor for Dagger by passing a HealthInteractorImpl from its provider through
 * HealthModule.provideInteractor. A null result is rejected with a NullPointerException carrying
 * the message shown.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvideInteractorFactory
    implements Factory<HealthInteractor> {
  private final HealthModule module;

  private final Provider<HealthInteractorImpl> interactorProvider;

  public HealthModule_ProvideInteractorFactory(
      HealthModule module, Provider<HealthInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HealthInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static HealthInteractor provideInstance(
      HealthModule module, Provider<HealthInteractorImpl> interactorProvider) {
    // A fresh value is requested from the provider on each call.
    return proxyProvideInteractor(module, interactorProvider.get());
  }

  public static HealthModule_ProvideInteractorFactory create(
      HealthModule module, Provider<HealthInteractorImpl> interactorProvider) {
    return new HealthModule_ProvideInteractorFactory(module, interactorProvider);
  }

  /**
   * Takes Object and casts it to HealthInteractorImpl, so any other type fails with
   * ClassCastException before the module method runs.
   */
  public static HealthInteractor proxyProvideInteractor(HealthModule module, Object interactor) {
    return Preconditions.checkNotNull(
        module.provideInteractor((HealthInteractorImpl) interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

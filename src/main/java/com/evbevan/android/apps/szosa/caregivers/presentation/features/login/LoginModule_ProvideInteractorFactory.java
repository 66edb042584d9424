/*
 * Supplies a LoginInteractor by taking a LoginInteractorImpl from its provider and passing it
 * through LoginModule.provideInteractor. get runs through provideInstance to
 * proxyProvideInteractor, so the module method runs once per get.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideInteractorFactory implements Factory<LoginInteractor> {
  private final LoginModule module;

  private final Provider<LoginInteractorImpl> interactorProvider;

  public LoginModule_ProvideInteractorFactory(
      LoginModule module, Provider<LoginInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static LoginInteractor provideInstance(
      LoginModule module, Provider<LoginInteractorImpl> interactorProvider) {
    return proxyProvideInteractor(module, interactorProvider.get());
  }

  public static LoginModule_ProvideInteractorFactory create(
      LoginModule module, Provider<LoginInteractorImpl> interactorProvider) {
    return new LoginModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static LoginInteractor proxyProvideInteractor(
      LoginModule instance, LoginInteractorImpl interactor) {
    // A null result from the module method is rejected with an exception carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

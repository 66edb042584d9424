/*
 * Supplies FeatureInteractor for injection by asking a provider for the implementation and passing
 * it through FeatureModule.provideInteractor.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureModule_ProvideInteractorFactory implements Factory<FeatureInteractor> {
  private final FeatureModule module;

  private final Provider<FeatureInteractorImpl> interactorProvider;

  public FeatureModule_ProvideInteractorFactory(
      FeatureModule module, Provider<FeatureInteractorImpl> interactorProvider) {  
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeatureInteractor get() {  
    // Each call resolves interactorProvider again, so any reuse of one instance depends on that
    // provider.
    return provideInstance(module, interactorProvider);
  }

  public static FeatureInteractor provideInstance(
      FeatureModule module, Provider<FeatureInteractorImpl> interactorProvider) {
    return proxyProvideInteractor(module, interactorProvider.get());
  }

  /**
   * Stores the module and the provider without resolving anything.
   */
  public static FeatureModule_ProvideInteractorFactory create(
      FeatureModule module, Provider<FeatureInteractorImpl> interactorProvider) {  
    return new FeatureModule_ProvideInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link FeatureModule#provideInteractor(FeatureInteractorImpl)}. */
  public static FeatureInteractor proxyProvideInteractor(
      FeatureModule instance, Object featureInteractor) {
    // The Object argument is cast to FeatureInteractorImpl, so any other type fails with
    // ClassCastException, and a null result from the module throws NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
                instance.provideInteractor((FeatureInteractorImpl) featureInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies FeaturePresenter for injection by resolving the implementation from its provider and
 * routing it through FeatureModule.providePresenter.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureModule_ProvidePresenterFactory implements Factory<FeaturePresenter> {
  private final FeatureModule module;

  private final Provider<FeaturePresenterImpl> presenterProvider;

  public FeatureModule_ProvidePresenterFactory(
      FeatureModule module, Provider<FeaturePresenterImpl> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeaturePresenter get() {  
    // Resolves presenterProvider on each call, so whether callers share a presenter depends on
    // that provider.
    return provideInstance(module, presenterProvider);
  }

  public static FeaturePresenter provideInstance(
      FeatureModule module, Provider<FeaturePresenterImpl> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  /**
   * Only captures the module and the provider; no presenter is built here.
   */
  public static FeatureModule_ProvidePresenterFactory create(
      FeatureModule module, Provider<FeaturePresenterImpl> presenterProvider) {  
    return new FeatureModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link FeatureModule#providePresenter(FeaturePresenterImpl)}. */
  public static FeaturePresenter proxyProvidePresenter(
      FeatureModule instance, Object featurePresenter) {
    // An argument that is not a FeaturePresenterImpl fails the cast with ClassCastException, and a
    // null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
                instance.providePresenter((FeaturePresenterImpl) featurePresenter),
                "Cannot return null from a non-@Nullable @Provides method");
  }
}

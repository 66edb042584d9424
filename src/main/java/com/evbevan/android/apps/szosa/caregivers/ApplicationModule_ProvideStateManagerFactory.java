/*
 * Supplies the NetworkStateManager binding by taking a StateManagerImpl from its provider and
 * passing it to ApplicationModule.provideStateManager, which decides the object exposed under the
 * NetworkStateManager type. A null result is rejected. Because get() calls the provider each time,
 * whether callers share one manager depends on how that provider is scoped, not on this class.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.util.NetworkStateManager;
import com.evbevan.android.apps.szosa.caregivers.util.StateManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStateManagerFactory implements Factory<NetworkStateManager> {
  private final ApplicationModule module;

  private final Provider<StateManagerImpl> stateManagerProvider;

  public ApplicationModule_ProvideStateManagerFactory(ApplicationModule module,
      Provider<StateManagerImpl> stateManagerProvider) {
    this.module = module;
    this.stateManagerProvider = stateManagerProvider;
  }

  @Override
  public NetworkStateManager get() {
    return provideInstance(module, stateManagerProvider);
  }

  public static NetworkStateManager provideInstance(ApplicationModule module,
      Provider<StateManagerImpl> stateManagerProvider) {
    // The provider is resolved at call time, not when the factory is created.
    return proxyProvideStateManager(module, stateManagerProvider.get());
  }

  public static ApplicationModule_ProvideStateManagerFactory create(ApplicationModule module,
      Provider<StateManagerImpl> stateManagerProvider) {
    return new ApplicationModule_ProvideStateManagerFactory(module, stateManagerProvider);
  }

  public static NetworkStateManager proxyProvideStateManager(ApplicationModule instance,
      StateManagerImpl stateManagerImpl) {
    // A null from provideStateManager throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provideStateManager(stateManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

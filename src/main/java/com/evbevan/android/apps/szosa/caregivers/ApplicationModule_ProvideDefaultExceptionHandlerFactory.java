/*
 * Supplies the DefaultExceptionHandler binding: get() pulls a DefaultExceptionHandlerImpl from its
 * provider and passes it through ApplicationModule.provideDefaultExceptionHandler, rejecting a
 * null result. The static create method builds the factory from the module and the provider.
 * provideInstance and proxyProvideDefaultExceptionHandler let the same steps run without a factory
 * instance.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.DefaultExceptionHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDefaultExceptionHandlerFactory implements Factory<DefaultExceptionHandler> {
  private final ApplicationModule module;

  /**
   * Resolved lazily: its get() is called each time this factory's get() runs.
   */
  private final Provider<DefaultExceptionHandlerImpl> defaultExceptionHandlerProvider;

  public ApplicationModule_ProvideDefaultExceptionHandlerFactory(ApplicationModule module,
      Provider<DefaultExceptionHandlerImpl> defaultExceptionHandlerProvider) {
    this.module = module;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public DefaultExceptionHandler get() {
    return provideInstance(module, defaultExceptionHandlerProvider);
  }

  public static DefaultExceptionHandler provideInstance(ApplicationModule module,
      Provider<DefaultExceptionHandlerImpl> defaultExceptionHandlerProvider) {
    // Fetching and providing are split, so a caller that already holds an implementation can call
    // the public proxy directly and skip the provider.
    return proxyProvideDefaultExceptionHandler(module, defaultExceptionHandlerProvider.get());
  }

  public static ApplicationModule_ProvideDefaultExceptionHandlerFactory create(
      ApplicationModule module,
      Provider<DefaultExceptionHandlerImpl> defaultExceptionHandlerProvider) {
    return new ApplicationModule_ProvideDefaultExceptionHandlerFactory(module, defaultExceptionHandlerProvider);
  }

  public static DefaultExceptionHandler proxyProvideDefaultExceptionHandler(
      ApplicationModule instance,
      DefaultExceptionHandlerImpl defaultExceptionHandlerImpl) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // binding.
    return Preconditions.checkNotNull(instance.provideDefaultExceptionHandler(defaultExceptionHandlerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

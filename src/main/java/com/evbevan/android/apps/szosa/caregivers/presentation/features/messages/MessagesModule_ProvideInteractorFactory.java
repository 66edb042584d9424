/*
 * Supplies MessagesInteractor by taking a MessagesInteractorImpl from its provider and passing it
 * through MessagesModule.provideInteractor on each get. The result is checked, so a null return
 * throws NullPointerException with the quoted message instead of reaching a caller.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesModule_ProvideInteractorFactory implements Factory<MessagesInteractor> {
  private final MessagesModule module;

  private final Provider<MessagesInteractorImpl> interactorProvider;

  public MessagesModule_ProvideInteractorFactory(MessagesModule module,
      Provider<MessagesInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MessagesInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static MessagesInteractor provideInstance(MessagesModule module,
      Provider<MessagesInteractorImpl> interactorProvider) {
    return proxyProvideInteractor(module, interactorProvider.get());
  }

  public static MessagesModule_ProvideInteractorFactory create(MessagesModule module,
      Provider<MessagesInteractorImpl> interactorProvider) {
    return new MessagesModule_ProvideInteractorFactory(module, interactorProvider);
  }

  public static MessagesInteractor proxyProvideInteractor(MessagesModule instance,
      Object impl) {
    // The Object argument is cast back to MessagesInteractorImpl, so any other type throws
    // ClassCastException before the module method runs.
    return Preconditions.checkNotNull(instance.provideInteractor((MessagesInteractorImpl) impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the MessagesPresenter binding for Dagger by passing a MessagesPresenterImpl taken from
 * the provider to MessagesModule.providePresenter. get() goes through the static provideInstance,
 * which pulls an impl and hands it to proxyProvidePresenter, where the module result is checked
 * for null.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesModule_ProvidePresenterFactory implements Factory<MessagesPresenter> {
  private final MessagesModule module;

  private final Provider<MessagesPresenterImpl> presenterProvider;

  public MessagesModule_ProvidePresenterFactory(
      MessagesModule module, Provider<MessagesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessagesPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static MessagesPresenter provideInstance(
      MessagesModule module, Provider<MessagesPresenterImpl> presenterProvider) {
    // presenterProvider.get() runs on every get(), so whether one impl is shared depends on the
    // provider supplied at construction.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static MessagesModule_ProvidePresenterFactory create(
      MessagesModule module, Provider<MessagesPresenterImpl> presenterProvider) {
    return new MessagesModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static MessagesPresenter proxyProvidePresenter(
      MessagesModule instance, MessagesPresenterImpl presenter) {
    // A null from providePresenter makes checkNotNull throw a NullPointerException carrying this
    // message, instead of returning null to the injection site.
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

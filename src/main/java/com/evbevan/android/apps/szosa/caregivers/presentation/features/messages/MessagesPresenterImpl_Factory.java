/*
 * Creates MessagesPresenterImpl objects for Dagger: the SchedulerProvider goes into the
 * constructor, then the interactor, crash logger and default exception handler are set as fields
 * through MessagesPresenterImpl_MembersInjector. The factory only holds the four providers. Each
 * get() builds a new presenter and calls get() on every provider again, so any reuse of instances
 * is left to the providers.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesPresenterImpl_Factory
    implements Factory<MessagesPresenterImpl> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessagesInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public MessagesPresenterImpl_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessagesInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public MessagesPresenterImpl get() {
    return provideInstance(
        schedulerProvider,
        interactorProvider,
        crashLoggerProvider,
        defaultExceptionHandlerProvider);
  }

  /**
   * Construction comes first and field injection after it, so interactor, crashLogger and
   * defaultExceptionHandler are still unset while the constructor runs and it cannot use them.
   */
  public static MessagesPresenterImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessagesInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    MessagesPresenterImpl instance = new MessagesPresenterImpl(schedulerProvider.get());
    MessagesPresenterImpl_MembersInjector.injectInteractor(instance, interactorProvider.get());
    MessagesPresenterImpl_MembersInjector.injectCrashLogger(instance, crashLoggerProvider.get());
    MessagesPresenterImpl_MembersInjector.injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers without calling any of them; nothing is
   * resolved until get().
   */
  public static MessagesPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessagesInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new MessagesPresenterImpl_Factory(
        schedulerProvider,
        interactorProvider,
        crashLoggerProvider,
        defaultExceptionHandlerProvider);
  }

  /**
   * Runs only the constructor, so the returned presenter has no interactor, crash logger or
   * exception handler until the caller injects them, for example with
   * MessagesPresenterImpl_MembersInjector.injectMembers.
   */
  public static MessagesPresenterImpl newMessagesPresenterImpl(SchedulerProvider schedulerProvider) {
    return new MessagesPresenterImpl(schedulerProvider);
  }
}

/*
 * Sets the three injectable fields of an already constructed MessagesPresenterImpl from stored
 * providers. injectMembers pulls one value from each provider and hands it to the matching static
 * setter. MessagesPresenterImpl_Factory also calls the same setters directly, right after it runs
 * the constructor.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesPresenterImpl_MembersInjector
    implements MembersInjector<MessagesPresenterImpl> {
  private final Provider<MessagesInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public MessagesPresenterImpl_MembersInjector(
      Provider<MessagesInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<MessagesPresenterImpl> create(
      Provider<MessagesInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new MessagesPresenterImpl_MembersInjector(
        interactorProvider,
        crashLoggerProvider,
        defaultExceptionHandlerProvider);
  }

  /**
   * Sets interactor, then crashLogger, then defaultExceptionHandler, resolving each provider at
   * this moment rather than when the injector was created.
   */
  @Override
  public void injectMembers(MessagesPresenterImpl instance) {
    injectInteractor(instance, interactorProvider.get());
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  /**
   * The parameter is typed Object and cast here, so passing anything that is not a
   * MessagesInteractor fails with ClassCastException.
   */
  public static void injectInteractor(MessagesPresenterImpl instance,
      Object interactor) {
    instance.interactor = (MessagesInteractor) interactor;
  }

  public static void injectCrashLogger(MessagesPresenterImpl instance,
      CrashLogger crashLogger) {
    instance.crashLogger = crashLogger;
  }

  /**
   * Writes the field directly, so a null argument leaves the presenter with a null handler.
   */
  public static void injectDefaultExceptionHandler(MessagesPresenterImpl instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

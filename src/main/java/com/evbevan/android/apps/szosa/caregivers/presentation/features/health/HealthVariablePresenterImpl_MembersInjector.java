/*
 * Dagger members injector that fills the three injected fields of HealthVariablePresenterImpl:
 * interactor, crash logger and exception handler. The static setters are shared with the factory,
 * which calls them directly after construction. injectMembers reads each provider once per call
 * and assigns the fields in declaration order.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthVariablePresenterImpl_MembersInjector implements MembersInjector<HealthVariablePresenterImpl> {
  private final Provider<HealthInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthVariablePresenterImpl_MembersInjector(
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<HealthVariablePresenterImpl> create(
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new HealthVariablePresenterImpl_MembersInjector(interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(HealthVariablePresenterImpl instance) {
    // Each call gets fresh values from the providers and overwrites any fields already set.
    injectInteractor(instance, interactorProvider.get());
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  /**
   * Takes Object and casts, so a value that is not a HealthInteractor fails here with a
   * ClassCastException rather than at compile time.
   */
  public static void injectInteractor(HealthVariablePresenterImpl instance, Object interactor) {
    instance.interactor = (HealthInteractor) interactor;
  }

  public static void injectCrashLogger(HealthVariablePresenterImpl instance,
      CrashLogger crashLogger) {
    instance.crashLogger = crashLogger;
  }

  /**
   * Plain field assignment; a null handler is stored as is and only fails when an error is
   * handled.
   */
  public static void injectDefaultExceptionHandler(HealthVariablePresenterImpl instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    instance.defaultExceptionHandler = defaultExceptionHandler;
  }
}

/*
 * Dagger MembersInjector that fills the interactor, crash logger and default exception handler
 * fields of a HealthPresenterImpl. Each of the three providers is read once per injectMembers
 * call. The values go to static setters that write the package-visible fields directly. Because
 * the setters are static and public, a caller that already holds the values can inject them
 * without going through providers.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPresenterImpl_MembersInjector implements MembersInjector<HealthPresenterImpl> {
  private final Provider<HealthInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthPresenterImpl_MembersInjector(Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<HealthPresenterImpl> create(
      Provider<HealthInteractor> interactorProvider, Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    return new HealthPresenterImpl_MembersInjector(interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(HealthPresenterImpl instance) {
    // Fields are set in the order interactor, crash logger, exception handler, so a provider that
    // throws leaves the later fields unset.
    injectInteractor(instance, interactorProvider.get());
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  public static void injectInteractor(Object instance, Object interactor) {
    ((HealthPresenterImpl) instance).interactor = (HealthInteractor) interactor;
  }

  public static void injectCrashLogger(Object instance, CrashLogger crashLogger) {
    ((HealthPresenterImpl) instance).crashLogger = crashLogger;
  }

  public static void injectDefaultExceptionHandler(Object instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    ((HealthPresenterImpl) instance).defaultExceptionHandler = defaultExceptionHandler;
  }
}

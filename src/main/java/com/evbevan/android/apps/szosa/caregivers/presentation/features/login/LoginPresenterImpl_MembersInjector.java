/*
 * Assigns the interactor, crash logger and exception handler fields of an existing
 * LoginPresenterImpl from three providers. injectMembers fetches one value from each provider in
 * that order, and LoginPresenterImpl_Factory calls the static inject methods directly right after
 * construction.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public LoginPresenterImpl_MembersInjector(Provider<LoginInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<LoginPresenterImpl> create(
      Provider<LoginInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new LoginPresenterImpl_MembersInjector(interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // Each injectMembers call asks the providers again, so injecting the same presenter twice can
    // replace its fields with different objects when the providers are unscoped.
    injectInteractor(instance, interactorProvider.get());
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  /**
   * The instance is typed Object and cast, so passing anything other than a LoginPresenterImpl
   * fails with ClassCastException; the assigned fields must be visible from this package.
   */
  public static void injectInteractor(Object instance, LoginInteractor interactor) {
    ((LoginPresenterImpl) instance).interactor = interactor;
  }

  public static void injectCrashLogger(Object instance, CrashLogger crashLogger) {
    ((LoginPresenterImpl) instance).crashLogger = crashLogger;
  }

  public static void injectDefaultExceptionHandler(Object instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    ((LoginPresenterImpl) instance).defaultExceptionHandler = defaultExceptionHandler;
  }
}

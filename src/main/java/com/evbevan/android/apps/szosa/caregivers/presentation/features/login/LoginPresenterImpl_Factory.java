/*
 * Builds LoginPresenterImpl instances for Dagger in two stages: the scheduler goes into the
 * constructor, and then the interactor, crash logger and exception handler fields are set through
 * LoginPresenterImpl_MembersInjector. Each get() call asks all four providers for values again, so
 * whether presenters share objects depends on how those providers are bound.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public LoginPresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Delegates to the static provideInstance so callers that already hold the providers can build
    // a presenter without creating a factory object.
    return provideInstance(schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  public static LoginPresenterImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider, Provider<LoginInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    // The constructor runs before any field is injected, so inside the constructor the interactor,
    // crash logger and exception handler are not yet set by this code.
    LoginPresenterImpl instance = new LoginPresenterImpl(schedulerProvider.get());
    // Field injection follows the order interactor, crash logger, exception handler, and each
    // value is fetched from its provider at this point.
    LoginPresenterImpl_MembersInjector.injectInteractor(instance, interactorProvider.get());
    LoginPresenterImpl_MembersInjector.injectCrashLogger(instance, crashLoggerProvider.get());
    LoginPresenterImpl_MembersInjector.injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
    return instance;
  }

  public static LoginPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<LoginInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new LoginPresenterImpl_Factory(schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  /**
   * Builds a presenter from the scheduler only, so the three injected fields are left unassigned
   * here unless a members injector is applied afterwards.
   */
  public static LoginPresenterImpl newLoginPresenterImpl(SchedulerProvider schedulerProvider) {
    return new LoginPresenterImpl(schedulerProvider);
  }
}

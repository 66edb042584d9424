/*
 * Dagger factory that builds HealthVariablePresenterImpl from four providers. It passes the
 * scheduler to the constructor, then sets the interactor, crash logger and exception handler
 * fields through the members injector. Each get call asks every provider again and returns a new
 * presenter.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthVariablePresenterImpl_Factory implements Factory<HealthVariablePresenterImpl> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HealthInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthVariablePresenterImpl_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public HealthVariablePresenterImpl get() {
    // Scoping, if any, comes from the providers; this factory itself caches nothing.
    return provideInstance(
        schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  public static HealthVariablePresenterImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    // Constructor injection comes first because the field setters need an existing instance; the
    // presenter does not read the injected fields until bind or a load call.
    HealthVariablePresenterImpl instance = new HealthVariablePresenterImpl(schedulerProvider.get());
    HealthVariablePresenterImpl_MembersInjector.injectInteractor(instance, interactorProvider.get());
    HealthVariablePresenterImpl_MembersInjector.injectCrashLogger(instance, crashLoggerProvider.get());
    HealthVariablePresenterImpl_MembersInjector.injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Static entry point the component uses to obtain this factory; it only stores the providers.
   */
  public static HealthVariablePresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new HealthVariablePresenterImpl_Factory(schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  /**
   * Builds a presenter with the scheduler alone, leaving interactor, crashLogger and
   * defaultExceptionHandler null until a members injector fills them.
   */
  public static HealthVariablePresenterImpl newHealthVariablePresenterImpl(SchedulerProvider scheduler) {
    return new HealthVariablePresenterImpl(scheduler);
  }
}

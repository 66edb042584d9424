/*
 * Creates HealthPresenterImpl objects for Dagger in two stages. The constructor receives the
 * scheduler, and then the interactor, crash logger and exception handler are written into the
 * annotated fields through HealthPresenterImpl_MembersInjector. Each get reads all four providers
 * once and returns a new, fully populated presenter. The static newHealthPresenterImpl runs only
 * the constructor, so its result has a null interactor, crash logger and handler until they are
 * set separately.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPresenterImpl_Factory
    implements Factory<HealthPresenterImpl> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<HealthInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public HealthPresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider, Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public HealthPresenterImpl get() {
    return provideInstance(schedulerProvider, interactorProvider, crashLoggerProvider,
        defaultExceptionHandlerProvider);
  }

  public static HealthPresenterImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    // The fields are set only after the constructor returns, so the constructor cannot use the
    // interactor, crash logger or exception handler.
    HealthPresenterImpl instance = new HealthPresenterImpl(schedulerProvider.get());
    // Without these three writes, loadHealthVariables would throw a NullPointerException on
    // interactor.
    HealthPresenterImpl_MembersInjector.injectInteractor(instance, interactorProvider.get());
    HealthPresenterImpl_MembersInjector.injectCrashLogger(instance, crashLoggerProvider.get());
    HealthPresenterImpl_MembersInjector.injectDefaultExceptionHandler(
        instance, defaultExceptionHandlerProvider.get());
    return instance;
  }

  public static HealthPresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HealthInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    // Keeps the providers unread, so nothing is created until get is called.
    return new HealthPresenterImpl_Factory(schedulerProvider, interactorProvider,
        crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  /** Proxies {@link com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthPresenterImpl#HealthPresenterImpl} */
  public static HealthPresenterImpl newHealthPresenterImpl(SchedulerProvider scheduler) {
    return new HealthPresenterImpl(scheduler);
  }
}

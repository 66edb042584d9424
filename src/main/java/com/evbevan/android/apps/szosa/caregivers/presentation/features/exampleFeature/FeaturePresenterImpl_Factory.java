/*
 * Builds a FeaturePresenterImpl in two stages: the constructor receives only the
 * SchedulerProvider, and then the interactor, crash logger and default exception handler are
 * assigned as fields through FeaturePresenterImpl_MembersInjector's static helpers. get() passes
 * the four stored providers to provideInstance, which pulls one value from each. create wraps a
 * set of providers in a new factory. newFeaturePresenterImpl stops after the constructor stage.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturePresenterImpl_Factory implements Factory<FeaturePresenterImpl> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public FeaturePresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public FeaturePresenterImpl get() {
    // Every call asks each provider for a value again, so whether two presenters share a
    // dependency depends on how each provider is scoped, not on this factory.
    return provideInstance(schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  public static FeaturePresenterImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    FeaturePresenterImpl instance = new FeaturePresenterImpl(schedulerProvider.get());
    FeaturePresenterImpl_MembersInjector.injectInteractor(instance, interactorProvider.get());
    FeaturePresenterImpl_MembersInjector.injectCrashLogger(instance, crashLoggerProvider.get());
    // The static injector helpers are called directly here instead of through a MembersInjector
    // instance, so no injector object is created per presenter.
    FeaturePresenterImpl_MembersInjector.injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
    return instance;
  }

  public static FeaturePresenterImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new FeaturePresenterImpl_Factory(schedulerProvider, interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  /**
   * Calls only the constructor, so interactor, crashLogger and defaultExceptionHandler stay unset
   * until a caller injects members, for example through
   * FeaturePresenterImpl_MembersInjector.injectMembers.
   */
  public static FeaturePresenterImpl newFeaturePresenterImpl(SchedulerProvider schedulerProvider) {
    return new FeaturePresenterImpl(schedulerProvider);
  }
}

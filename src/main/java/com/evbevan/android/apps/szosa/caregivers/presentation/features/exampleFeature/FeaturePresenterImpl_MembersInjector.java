/*
 * Assigns FeaturePresenterImpl's three field dependencies, namely interactor, crash logger and
 * default exception handler, on an instance that already exists; the constructor's scheduler is
 * not handled here. injectMembers takes one value from each stored provider per call and assigns
 * it through the static helpers. FeaturePresenterImpl_Factory also calls those helpers directly
 * right after it constructs a presenter.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturePresenterImpl_MembersInjector implements MembersInjector<FeaturePresenterImpl> {
  private final Provider<FeatureInteractor> interactorProvider;

  private final Provider<CrashLogger> crashLoggerProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  public FeaturePresenterImpl_MembersInjector(Provider<FeatureInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  public static MembersInjector<FeaturePresenterImpl> create(
      Provider<FeatureInteractor> interactorProvider,
      Provider<CrashLogger> crashLoggerProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new FeaturePresenterImpl_MembersInjector(interactorProvider, crashLoggerProvider, defaultExceptionHandlerProvider);
  }

  @Override
  public void injectMembers(FeaturePresenterImpl instance) {
    // The fields are set in the order interactor, crash logger, handler, with one provider get()
    // per field per call; calling this again replaces all three.
    injectInteractor(instance, interactorProvider.get());
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectDefaultExceptionHandler(instance, defaultExceptionHandlerProvider.get());
  }

  /**
   * Both parameters are typed Object and cast inside, so passing the wrong instance or interactor
   * type compiles and then throws ClassCastException at runtime.
   */
  public static void injectInteractor(Object instance, Object interactor) {
    ((FeaturePresenterImpl) instance).interactor = (FeatureInteractor) interactor;
  }

  public static void injectCrashLogger(Object instance, CrashLogger crashLogger) {
    ((FeaturePresenterImpl) instance).crashLogger = crashLogger;
  }

  public static void injectDefaultExceptionHandler(Object instance,
      DefaultExceptionHandler defaultExceptionHandler) {
    ((FeaturePresenterImpl) instance).defaultExceptionHandler = defaultExceptionHandler;
  }
}

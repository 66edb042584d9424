/*
 * Binds the health feature's presenter and interactor interfaces to their implementations, each
 * marked HealthScope so one object of each is shared within that scope. Each method returns its
 * argument unchanged.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import dagger.Module;
import dagger.Provides;

@Module
public class HealthModule {

  @HealthScope
  @Provides
  public HealthPresenter provideHealthPresenter(HealthPresenterImpl presenter) {
    return presenter;
  }

  @HealthScope
  @Provides
  public HealthVariablePresenter provideHealthVariablePresenter(HealthVariablePresenterImpl
                                                                          presenter) {
    return presenter;
  }

  @HealthScope
  @Provides
  public HealthInteractor provideInteractor(HealthInteractorImpl interactor) {
    return interactor;
  }

}

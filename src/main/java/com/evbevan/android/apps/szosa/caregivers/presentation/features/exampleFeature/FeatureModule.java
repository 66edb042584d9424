/*
 * Binds the example feature's interfaces to their implementations under FeatureScope; each method
 * returns its injected argument unchanged.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import dagger.Provides;

@dagger.Module
public class FeatureModule {

    public FeatureModule() {
    }

    @Provides
    @FeatureScope
    public FeatureInteractor provideInteractor(FeatureInteractorImpl featureInteractor) {
        return featureInteractor;
    }

    @Provides
    @FeatureScope
    public FeaturePresenter providePresenter(FeaturePresenterImpl featurePresenter) {
        return featurePresenter;
    }
}

/*
 * Presenter contract for the example feature; the boolean flag is passed on to the
 * implementation's error handler.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.presentation.base.BasePresenter;

interface FeaturePresenter extends BasePresenter<FeatureView> {
  void featureViewOperation(boolean showError);
}

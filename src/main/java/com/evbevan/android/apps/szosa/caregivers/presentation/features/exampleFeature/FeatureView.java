/*
 * View contract for this feature: it adds to BaseView a single callback that receives a
 * FeatureResponse to display.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.model.FeatureResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

interface FeatureView extends BaseView {
  void showResult(FeatureResponse response);
}

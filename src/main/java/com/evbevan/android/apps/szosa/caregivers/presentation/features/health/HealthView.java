/*
 * Package-private contract through which a presenter delivers a feature response to its screen.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.model.FeatureResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

interface HealthView extends BaseView {
    void showResult(FeatureResponse response);
}

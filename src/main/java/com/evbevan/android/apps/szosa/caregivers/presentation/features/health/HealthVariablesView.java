/*
 * Callback the health variables screen implements so a presenter can hand it the loaded variables,
 * on top of the base view callbacks.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface HealthVariablesView extends BaseView {
    void onHealthVariablesLoaded(GetHealthVariablesResponse getHealthVariablesResponse);
}

/*
 * Dagger subcomponent built from HealthModule under HealthScope. Each inject method fills the
 * @Inject fields of one of the four health screens, and fragments reach it through the
 * application's getHealthSubComponent.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.HealthVariableInfoFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.HealthVariableRecordsFragment;

import dagger.Subcomponent;

@HealthScope
@Subcomponent(modules = HealthModule.class)
public interface HealthSubComponent {

    void inject(HealthVariableFragment healthVariableFragment);
    void inject(HealthVariablesFragment healthVariablesFragment);
    void inject(HealthVariableInfoFragment healthVariableInfoFragment);
    void inject(HealthVariableRecordsFragment healthVariableRecordsFragment);
}

/*
 * Contract for the screen that loads one health variable's records and posts new records,
 * reporting progress and results to a bound HealthVariableView.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BasePresenter;

interface HealthVariablePresenter extends BasePresenter<HealthVariableView> {

  /**
   * questionType goes unchanged to the interactor; isNetworkConnected only reaches the error handler.
   */
  void loadHealthVariableRecords(String patientId, String healthVariableId, String questionType,
      boolean isNetworkConnected);

  /**
   * The returned response, not its data, is what the view receives on success.
   */
  void addHealthRecord(String personId, ApiHealthRecord apiHealthRecord, boolean isNetworkConnected);
}

/*
 * Callbacks the health variable presenter uses to deliver a loaded record set or the result of
 * posting a new record.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.model.AddHealthRecordResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariableRecords;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface HealthVariableView extends BaseView {

  /**
   * Receives only non-null data; empty or failed responses go through the error path instead.
   */
  void onHealthVariableRecordsLoaded(ApiHealthVariableRecords apiHealthVariableRecords);

  void onHealthRecordSent(AddHealthRecordResponse response);
}

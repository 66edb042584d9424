/*
 * Declares the three asynchronous calls the health feature makes for a person: listing health
 * variables, listing the records of one variable for a given question type, and adding a record.
 * Each returns an rx Observable of the raw response, and unbind comes from BaseInteractor.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.model.AddHealthRecordResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariableRecordsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseInteractor;

import rx.Observable;

interface HealthInteractor extends BaseInteractor {

  Observable<GetHealthVariablesResponse> getHealthVariables(String personId);

  Observable<GetHealthVariableRecordsResponse> getHealthVariableRecords(String personId, String
          healthVariableId, String questionType);

  Observable<AddHealthRecordResponse> addHealthRecord(String personId, ApiHealthRecord record);

}

/*
 * Fixes ApiResponse's type argument to ApiHealthVariableRecords in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetHealthVariableRecordsResponse extends ApiResponse<ApiHealthVariableRecords> implements Serializable {
}

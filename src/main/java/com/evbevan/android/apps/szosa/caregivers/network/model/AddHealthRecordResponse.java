/*
 * Fixes ApiResponse's type argument to ApiHealthRecord in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class AddHealthRecordResponse extends ApiResponse<ApiHealthRecord> implements Serializable {
}

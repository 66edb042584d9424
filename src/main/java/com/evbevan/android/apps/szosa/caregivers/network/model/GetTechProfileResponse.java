/*
 * Fixes ApiResponse's type argument to ApiTechnicianProfile in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetTechProfileResponse extends ApiResponse<ApiTechnicianProfile> implements Serializable {
}

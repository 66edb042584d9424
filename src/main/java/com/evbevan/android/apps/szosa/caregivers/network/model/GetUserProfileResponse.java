/*
 * Fixes ApiResponse's type argument to ApiPerson in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetUserProfileResponse extends ApiResponse<ApiPerson> implements Serializable {
}

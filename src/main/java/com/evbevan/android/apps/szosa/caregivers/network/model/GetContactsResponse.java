/*
 * Fixes ApiResponse's type argument to ApiContact[] in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetContactsResponse extends ApiResponse<ApiContact[]> implements Serializable {

}

/*
 * Fixes ApiResponse's type argument to ApiHealthVariable[] in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetHealthVariablesResponse extends ApiResponse<ApiHealthVariable[]> implements Serializable {
}

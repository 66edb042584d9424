/*
 * Fixes ApiResponse's type argument to ApiLoginResult in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class LoginResponse extends ApiResponse<ApiLoginResult> implements Serializable {
}

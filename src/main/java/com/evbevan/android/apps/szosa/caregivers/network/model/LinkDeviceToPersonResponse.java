/*
 * Fixes ApiResponse's type argument to ApiDevice in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class LinkDeviceToPersonResponse extends ApiResponse<ApiDevice> implements Serializable {
}

/*
 * Fixes ApiResponse's type argument to ApiConversation[] in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetConversationsResponse extends ApiResponse<ApiConversation[]> implements Serializable {
}

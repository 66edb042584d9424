/*
 * Fixes ApiResponse's type argument to ApiConversationParticipants in a concrete, serializable
 * class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetConversationParticipantsResponse extends ApiResponse<ApiConversationParticipants> implements Serializable {

}

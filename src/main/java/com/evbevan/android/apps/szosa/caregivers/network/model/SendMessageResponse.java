/*
 * Types an API response whose payload is an ApiConversation, and makes it serializable.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class SendMessageResponse extends ApiResponse<ApiConversation> implements Serializable {
}

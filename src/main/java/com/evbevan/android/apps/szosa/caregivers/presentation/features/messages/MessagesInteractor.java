/*
 * Declares the messages data calls, each returning an RxJava Observable of its response. They load
 * the conversation list or a single conversation for a selected person. They also send a message,
 * either into an existing conversation or without a conversation id. Sends take text parts as a
 * map of request bodies and attachments as multipart parts; unbind comes from BaseInteractor.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseInteractor;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

@SuppressWarnings("WeakerAccess")
interface MessagesInteractor extends BaseInteractor {
    Observable<GetConversationsResponse> loadConversations(String selectedPersonId);

    Observable<GetConversationResponse> loadConversation(String selectedPersonId, String conversationId);

    Observable<SendMessageResponse> sendMessageToConversation(
            String selectedPersonId,
            String conversationId,
            Map<String,
                    RequestBody> requestBody, List<MultipartBody.Part> files);

    Observable<SendMessageResponse> sendMessage(
            String selectedPersonId,
            Map<String, RequestBody> requestBody, List<MultipartBody.Part> files);
}

/*
 * Declares the messaging actions a presenter must offer: listing conversations, opening one,
 * replying in an existing conversation and starting a new message from a form.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewMessageForm;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BasePresenter;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

interface MessagesPresenter extends BasePresenter<BaseView> {
  /**
   * Each method takes the selected person's id and an online flag.
   */
  void loadConversations(String selectedPersonId, boolean online);
  void loadConversation(String selectedPersonId, ApiConversation conversation, boolean online);
  /**
   * Attachments are passed as OkHttp multipart parts, ready to go into a multipart request.
   */
  void sendMessageToConversation(String selectedPersonId, String conversationId, String text, List<MultipartBody.Part> files, boolean online);
  void sendMessage(String selectedPersonId, NewMessageForm form, List<MultipartBody.Part> files, boolean online);
}

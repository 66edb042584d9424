/*
 * Callback contract for a messages screen: on top of BaseView, it receives the loaded
 * conversations response.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface MessagesView extends BaseView {

  void onConversationsLoaded(GetConversationsResponse response);
}

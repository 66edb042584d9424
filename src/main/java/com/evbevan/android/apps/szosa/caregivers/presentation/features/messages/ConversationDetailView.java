/*
 * Callback contract for a screen that shows one conversation: beyond the base view methods, it
 * receives the loaded conversation response.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface ConversationDetailView extends BaseView {

    void onConversationLoaded(GetConversationResponse conversation);
}

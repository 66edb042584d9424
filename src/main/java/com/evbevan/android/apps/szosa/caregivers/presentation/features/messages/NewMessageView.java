/*
 * View contract that adds to BaseView one callback receiving the SendMessageResponse after a
 * message is sent.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

public interface NewMessageView extends BaseView {

    void onMessageSent(SendMessageResponse response);
}

/*
 * Declares the screen changes that callers can request without touching Android navigation APIs
 * directly. These run from login and the main screen to health, messages, gallery and video-call
 * screens. Each argument carries the data the target screen needs.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiFile;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;

public interface Navigator {
    void navigateToLogin();

    void navigateToMainActivity();

    void navigateBack();

    void loadHomeFragment();

    void navigateToHealth();

    void navigateToHealthVariable(ApiHealthVariable variable);

    void navigateToPasswordChangeActivity();

    void navigateToMessages();

    void navigateToNewMessage();

    void navigateToMessageReply(ApiConversation conversation);

    void navigateToConversation(ApiConversation conversation);

    /**
     * The index is passed through as the gallery's starting position among the given files.
     */
    void navigateToImagesGallery(ApiFile[] files, int index);

    void navigateToNewVideoCall(ApiContact contact);
}

/*
 * Declares storage for the signed-in user's session details and the currently selected person. It
 * also covers control of an Android sync account and a flag that forces the staging API.
 */
package com.evbevan.android.apps.szosa.caregivers.account;

public interface AccountHelper {
    void setAuthToken(String token);

    String getAuthToken();

    void setUserId(String userId);

    String getUserId();

    void setSelectedPerson(String personId);

    String getSelectedPersonId();

    void setSelectedPersonUserId(String userId);

    void setSelectedPersonAvatar(String selectedPersonAvatar);

    String getSelectedPersonAvatar();

    String getSelectedPersonUserId();

    void setUserEmail(String userEmail);

    String getUserEmail();

    void setSelectedPersonName(String fullName);

    String getSelectedPersonName();

    void setLinkedDeviceId(String deviceId);

    String getLinkedDeviceId();

    /**
     * Creating the account also turns on sync, and enableSync expects the account to exist.
     */
    void createSyncAccount();

    void removeSyncAccount();

    boolean hasSyncAccount();

    void enableSync();

    void forceStaging(boolean forceStagingApi);

    boolean isStagingForced();
}

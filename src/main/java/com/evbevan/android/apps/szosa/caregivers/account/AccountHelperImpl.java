/*
 * Keeps account state in preferences through PrefsUtils and manages a system sync account. Each
 * getter and setter pair reads and writes one preference key, a string for all of them except the
 * boolean forceStaging. Nothing is cached, so every call goes straight to preferences.
 * createSyncAccount adds an account named after the app with the configured sync account type, and
 * only when that account is newly added does it enable sync for the sync authority. getSyncAccount
 * looks the account up again by type on every call. removeSyncAccount performs the blocking
 * removal on a background AsyncTask.
 */
package com.evbevan.android.apps.szosa.caregivers.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.util.PrefsUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountHelperImpl implements AccountHelper {
    /**
     * Passed to addPeriodicSync, which takes seconds: 60 × 10 = 600 seconds between periodic
     * syncs.
     */
    public static final long SYNC_PERIOD = 60L * 10L;//10 minutos

    /**
     * Used for preferences, string resources and the account system service.
     */
    private Context context;

    @Inject
    public AccountHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setAuthToken(String authToken) {
        // Each key literal must match between its setter and getter. Some keys differ from the
        // method names, for example "avatar" and "fullName". Renaming a key makes values already
        // stored under the old key unreadable.
        PrefsUtils.saveStringValue(context, "authToken", authToken);
    }

    @Override
    public String getAuthToken() {
        return PrefsUtils.readStringValue(context, "authToken");
    }

    @Override
    public void setUserId(String userId) {
        PrefsUtils.saveStringValue(context, "userId", userId);
    }

    @Override
    public String getUserId() {
        return PrefsUtils.readStringValue(context, "userId");
    }

    @Override
    public void setSelectedPerson(String personId) {
        PrefsUtils.saveStringValue(context, "personId", personId);
    }

    @Override
    public String getSelectedPersonId() {
        return PrefsUtils.readStringValue(context, "personId");
    }

    @Override
    public void setSelectedPersonUserId(String personUserId) {
        PrefsUtils.saveStringValue(context, "personUserId", personUserId);
    }

    @Override
    public String getSelectedPersonUserId() {
        return PrefsUtils.readStringValue(context, "personUserId");
    }

    @Override
    public void setSelectedPersonAvatar(String selectedPersonAvatar) {
        PrefsUtils.saveStringValue(context, "avatar", selectedPersonAvatar);
    }

    @Override
    public String getSelectedPersonAvatar() {
        return PrefsUtils.readStringValue(context, "avatar");
    }

    @Override
    public void setUserEmail(String userEmail) {
        PrefsUtils.saveStringValue(context, "userEmail", userEmail);
    }

    @Override
    public String getUserEmail() {
        return PrefsUtils.readStringValue(context, "userEmail");
    }

    @Override
    public void setSelectedPersonName(String fullName) {
        PrefsUtils.saveStringValue(context, "fullName", fullName);
    }

    @Override
    public String getSelectedPersonName() {
        return PrefsUtils.readStringValue(context, "fullName");
    }

    @Override
    public void setLinkedDeviceId(String deviceId) {
        PrefsUtils.saveStringValue(context, "deviceId", deviceId);
    }

    @Override
    public void forceStaging(boolean forceStagingApi) {
        // Stored as a boolean, unlike every other value here, and read back with readBooleanValue.
        PrefsUtils.saveBooleanValue(context, "forceStaging", forceStagingApi);
    }

    @Override
    public boolean isStagingForced() {
        return PrefsUtils.readBooleanValue(context, "forceStaging");
    }

    @Override
    public String getLinkedDeviceId() {
        return PrefsUtils.readStringValue(context, "deviceId");
    }

    @Override
    public void createSyncAccount() {

        Account account = new Account(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.sync_account_type));
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account could not be added, for instance
        // when it already exists. In that case sync is not enabled again.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            Timber.d("createSyncAccount - OK");
            enableSync();
        } else {
            Timber.d("createSyncAccount - KO");
        }
    }

    public Account getSyncAccount() {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // Matches on type only, so the account is found whatever its name.
        Account[] accounts = accountManager.getAccountsByType(context.getResources().getString(R.string.sync_account_type));
        if (accounts != null && accounts.length > 0) {
            // If several accounts share the type, only the first one returned is used by every
            // sync call.
            return accounts[0];
        } else {
            return null;
        }
    }

    @Override
    public boolean hasSyncAccount() {
        return getSyncAccount() != null;
    }


    @Override
    public void removeSyncAccount() {
        // The lookup runs on the calling thread; only the removal itself is moved off it.
        final Account syncAccount = getSyncAccount();
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        Timber.d("removeSyncAccount");

        if (syncAccount != null) {
            // getResult blocks until the removal finishes, so the call runs on a background
            // thread. The caller gets no result back and is not told when it ends.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    try {
                        Timber.d("removeSyncAccount() - Result: " + accountManager.removeAccount(syncAccount, null, null).getResult());
                        Timber.d("removeSyncAccount() - Cuenta sincronización android eliminada satisfactoriamente");
                    }catch (Exception e){
                        // Failures are recorded to Crashlytics along with the account name and are
                        // not rethrown, so the caller never sees them.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        FirebaseCrashlytics.getInstance().log("Error borrando la cuenta sincronización android: " + syncAccount.name);
                    }

                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void enableSync() {
        startSyncOfService(context.getString(R.string.sync_authority));
    }

    private void startSyncOfService(String authority) {
        Timber.d("startSyncOfService - " + authority);
        // The steps run in order: mark the account syncable for the authority, enable automatic
        // sync, schedule a sync every 600 seconds with empty extras, then request one sync now.
        // Each step looks the account up again through getSyncAccount.
        ContentResolver.setIsSyncable(getSyncAccount(), authority, 1);
        ContentResolver.setSyncAutomatically(getSyncAccount(), authority, true);
        ContentResolver.addPeriodicSync(getSyncAccount(), authority, new Bundle(), SYNC_PERIOD);
        ContentResolver.requestSync(getSyncAccount(), authority, new Bundle());
    }
}

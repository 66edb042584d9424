package com.evbevan.android.apps.szosa.caregivers.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Reads the device's connectivity on every call, so the answer is never cached.
 */
public class StateManagerImpl implements NetworkStateManager {

    private Context context;

    @Inject
    public StateManagerImpl(Context ctx) {
        context = ctx;
    }

    /**
     * True when the active network is connected or connecting. No active network, or no
     * connectivity service at all, counts as offline.
     */
    @Override
    public boolean isConnect() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}

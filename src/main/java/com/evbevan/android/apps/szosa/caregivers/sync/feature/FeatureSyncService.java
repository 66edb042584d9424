/*
 * Bound service that gives the platform the binder of an injected FeatureSyncAdapter; injection
 * runs in onCreate, which the platform calls before onBind.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;

import javax.inject.Inject;

public class FeatureSyncService extends Service {

	@Inject
	FeatureSyncAdapter syncAdapter;

	@Override
	public void onCreate() {
		MainApplication.getComponent().inject(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

}

/*
 * Sync adapter whose sync pass only logs a start line and an end line, with no account or content
 * provider work. Its context, API client and crash logger fields are injected after construction,
 * and the constructor passes autoInitialize as true to the platform base class.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import javax.inject.Inject;

import timber.log.Timber;

public class FeatureSyncAdapter extends AbstractThreadedSyncAdapter {

	@Inject
	Context mContext;

	@Inject
	ApiClient mApiClient;

	@Inject
	CrashLogger mCrashLogger;


	@Inject
	public FeatureSyncAdapter(Context context) {
		super(context, true);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
		Timber.i("onPerformSync - START");
		Timber.i("onPerformSync - END");
	}

}

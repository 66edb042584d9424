/*
 * Sets the syncAdapter field of a FeatureSyncService from a provider, reading the provider once
 * per injectMembers call; the static setter lets callers assign an adapter directly.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FeatureSyncService_MembersInjector implements MembersInjector<FeatureSyncService> {
	private final Provider<FeatureSyncAdapter> syncAdapterProvider;

	public FeatureSyncService_MembersInjector(Provider<FeatureSyncAdapter> syncAdapterProvider) {
		this.syncAdapterProvider = syncAdapterProvider;
	}

	public static MembersInjector<FeatureSyncService> create(Provider<FeatureSyncAdapter> syncAdapterProvider) {
		return new FeatureSyncService_MembersInjector(syncAdapterProvider);
	}

	@Override
	public void injectMembers(FeatureSyncService instance) {
		// Without this call, syncAdapter stays null and the service's onBind throws when it asks
		// for the binder.
		injectSyncAdapter(instance, syncAdapterProvider.get());
	}

	public static void injectSyncAdapter(FeatureSyncService instance, FeatureSyncAdapter syncAdapter) {
		instance.syncAdapter = syncAdapter;
	}
}

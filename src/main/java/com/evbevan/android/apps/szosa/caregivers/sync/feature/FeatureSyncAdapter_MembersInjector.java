/*
 * Fills the three injected fields of a FeatureSyncAdapter (a context, an API client and a crash
 * logger) from providers. injectMembers reads each provider once and passes the value to a static
 * setter. The factory calls those same setters directly after construction, so both paths set the
 * same fields in the same order.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FeatureSyncAdapter_MembersInjector
		implements MembersInjector<FeatureSyncAdapter> {
	private final Provider<Context> mContextProvider;

	private final Provider<ApiClient> mApiClientProvider;

	private final Provider<CrashLogger> mCrashLoggerProvider;

	public FeatureSyncAdapter_MembersInjector(Provider<Context> mContextProvider,
											  Provider<ApiClient> mApiClientProvider,
											  Provider<CrashLogger> mCrashLoggerProvider) {
		this.mContextProvider = mContextProvider;
		this.mApiClientProvider = mApiClientProvider;
		this.mCrashLoggerProvider = mCrashLoggerProvider;
	}

	public static MembersInjector<FeatureSyncAdapter> create(Provider<Context> mContextProvider,
															 Provider<ApiClient> mApiClientProvider,
															 Provider<CrashLogger> mCrashLoggerProvider) {
		return new FeatureSyncAdapter_MembersInjector(mContextProvider, mApiClientProvider, mCrashLoggerProvider);
	}

	@Override
	public void injectMembers(FeatureSyncAdapter instance) {
		// The setters write separate fields, so their order does not matter; each provider is read
		// once per call, so whether adapters share these values depends on how the providers are
		// bound.
		injectMContext(instance, mContextProvider.get());
		injectMApiClient(instance, mApiClientProvider.get());
		injectMCrashLogger(instance, mCrashLoggerProvider.get());
	}

	public static void injectMContext(FeatureSyncAdapter instance, Context mContext) {
		instance.mContext = mContext;
	}

	public static void injectMApiClient(FeatureSyncAdapter instance, ApiClient mApiClient) {
		instance.mApiClient = mApiClient;
	}

	public static void injectMCrashLogger(FeatureSyncAdapter instance, CrashLogger mCrashLogger) {
		instance.mCrashLogger = mCrashLogger;
	}
}

/*
 * Creates FeatureSyncAdapter instances for dependency injection. It keeps three providers and, on
 * each get, constructs the adapter with a context and then fills its three injected fields through
 * FeatureSyncAdapter_MembersInjector.
 */
package com.evbevan.android.apps.szosa.caregivers.sync.feature;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FeatureSyncAdapter_Factory implements Factory<FeatureSyncAdapter> {
	/**
	 * One provider serves both the constructor's context argument and the injected mContext field,
	 * so each provideInstance call reads it twice.
	 */
	private final Provider<Context> mContextAndContextProvider;

	private final Provider<ApiClient> mApiClientProvider;

	private final Provider<CrashLogger> mCrashLoggerProvider;

	public FeatureSyncAdapter_Factory(
			Provider<Context> mContextAndContextProvider,
			Provider<ApiClient> mApiClientProvider,
			Provider<CrashLogger> mCrashLoggerProvider) {
		this.mContextAndContextProvider = mContextAndContextProvider;
		this.mApiClientProvider = mApiClientProvider;
		this.mCrashLoggerProvider = mCrashLoggerProvider;
	}

	@Override
	public FeatureSyncAdapter get() {
		return provideInstance(mContextAndContextProvider, mApiClientProvider, mCrashLoggerProvider);
	}

	public static FeatureSyncAdapter provideInstance(
			Provider<Context> mContextAndContextProvider,
			Provider<ApiClient> mApiClientProvider,
			Provider<CrashLogger> mCrashLoggerProvider) {
		FeatureSyncAdapter instance = new FeatureSyncAdapter(mContextAndContextProvider.get());
		// Field injection runs only after the constructor returns, so the adapter's constructor
		// cannot use mContext, mApiClient or mCrashLogger, which are still null there.
		FeatureSyncAdapter_MembersInjector.injectMContext(instance, mContextAndContextProvider.get());
		FeatureSyncAdapter_MembersInjector.injectMApiClient(instance, mApiClientProvider.get());
		FeatureSyncAdapter_MembersInjector.injectMCrashLogger(instance, mCrashLoggerProvider.get());
		return instance;
	}

	public static FeatureSyncAdapter_Factory create(
			Provider<Context> mContextAndContextProvider,
			Provider<ApiClient> mApiClientProvider,
			Provider<CrashLogger> mCrashLoggerProvider) {
		return new FeatureSyncAdapter_Factory(mContextAndContextProvider, mApiClientProvider, mCrashLoggerProvider);
	}

	/**
	 * Uses only the constructor, so the injected fields stay null until a members injector fills
	 * them.
	 */
	public static FeatureSyncAdapter newFeatureSyncAdapter(Context context) {
		return new FeatureSyncAdapter(context);
	}
}

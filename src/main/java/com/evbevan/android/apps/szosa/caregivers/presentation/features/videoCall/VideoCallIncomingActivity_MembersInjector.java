/*
 * Copies an AccountHelper and a Context from their providers into the package-visible fields of a
 * VideoCallIncomingActivity, so the activity gets these dependencies after the platform creates it
 * rather than through a constructor. injectMembers reads each provider once per call and passes
 * the values to the static setters, which callers can also use alone with a value already in hand.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VideoCallIncomingActivity_MembersInjector
		implements MembersInjector<VideoCallIncomingActivity> {
	private final Provider<AccountHelper> mAccountHelperProvider;
	private final Provider<Context> mContextProvider;

	public VideoCallIncomingActivity_MembersInjector(
			Provider<AccountHelper> mAccountHelperProvider, Provider<Context> mContextProvider) {
		this.mAccountHelperProvider = mAccountHelperProvider;
		this.mContextProvider = mContextProvider;
	}

	public static MembersInjector<VideoCallIncomingActivity> create(
			Provider<AccountHelper> mAccountHelperProvider, Provider<Context> mContextProvider) {
		return new VideoCallIncomingActivity_MembersInjector(mAccountHelperProvider, mContextProvider);
	}

	@Override
	public void injectMembers(VideoCallIncomingActivity instance) {
		// Account helper is set before context, but neither setter reads the other field, so
		// swapping the order would not change the result.
		injectMAccountHelper(instance, mAccountHelperProvider.get());
		injectMContext(instance, mContextProvider.get());
	}

	public static void injectMAccountHelper(
			VideoCallIncomingActivity instance, AccountHelper mAccountHelper) {
		instance.mAccountHelper = mAccountHelper;
	}

	public static void injectMContext(VideoCallIncomingActivity instance, Context mContext) {
		instance.mContext = mContext;
	}
}

/*
 * Fills four fields of a VideoCallCallingActivity from Dagger providers. The constructor or create
 * stores one provider per dependency. injectMembers then asks each provider for a value and passes
 * it to a static setter, in this order: account helper, API client, scheduler, context. Each
 * static setter can also be called alone to set a single field.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCallCallingActivity_MembersInjector implements MembersInjector<VideoCallCallingActivity> {
  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Context> mContextProvider;

  public VideoCallCallingActivity_MembersInjector(
      Provider<AccountHelper> accountHelperProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> mContextProvider) {
    this.accountHelperProvider = accountHelperProvider;
    this.apiClientProvider = apiClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<VideoCallCallingActivity> create(
      Provider<AccountHelper> accountHelperProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> mContextProvider) {
    return new VideoCallCallingActivity_MembersInjector(
        accountHelperProvider, apiClientProvider, schedulerProvider, mContextProvider);
  }

  @Override
  public void injectMembers(VideoCallCallingActivity instance) {
    // get() is called again on every injectMembers call. Whether two activities share one instance
    // depends on the provider's scope, not on this class.
    injectAccountHelper(instance, accountHelperProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectAccountHelper(
      VideoCallCallingActivity instance, AccountHelper accountHelper) {
    // The setter writes the field directly, so the activity field must be visible to this package.
    // No null check is made, so a provider that returns null leaves the field null.
    instance.accountHelper = accountHelper;
  }

  public static void injectApiClient(VideoCallCallingActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectScheduler(
      VideoCallCallingActivity instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectMContext(VideoCallCallingActivity instance, Context mContext) {
    instance.mContext = mContext;
  }
}

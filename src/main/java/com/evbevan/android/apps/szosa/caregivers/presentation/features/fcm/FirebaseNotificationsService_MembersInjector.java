/*
 * Fills the five injectable fields of a FirebaseNotificationsService it is handed, taking each
 * value from a Provider given at construction. Dagger builds it through create and then calls
 * injectMembers on a service instance. injectMembers reads one value from each provider and passes
 * it to the matching static inject method, which writes the field directly. The static inject
 * methods can also be called alone to set a single field. Because the fields are written from
 * outside the service, they cannot be private.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseNotificationsService_MembersInjector
    implements MembersInjector<FirebaseNotificationsService> {
  private final Provider<ApiClient> mApiClientProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CrashLogger> mCrashLoggerProvider;

  private final Provider<AccountHelper> mAccountHelperProvider;

  private final Provider<Context> mContextProvider;

  public FirebaseNotificationsService_MembersInjector(
      Provider<ApiClient> mApiClientProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CrashLogger> mCrashLoggerProvider,
      Provider<AccountHelper> mAccountHelperProvider,
      Provider<Context> mContextProvider) {
    this.mApiClientProvider = mApiClientProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCrashLoggerProvider = mCrashLoggerProvider;
    this.mAccountHelperProvider = mAccountHelperProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<FirebaseNotificationsService> create(
      Provider<ApiClient> mApiClientProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CrashLogger> mCrashLoggerProvider,
      Provider<AccountHelper> mAccountHelperProvider,
      Provider<Context> mContextProvider) {
    return new FirebaseNotificationsService_MembersInjector(
        mApiClientProvider,
        mSchedulerProvider,
        mCrashLoggerProvider,
        mAccountHelperProvider,
        mContextProvider);
  }

  @Override
  public void injectMembers(FirebaseNotificationsService instance) {
    // Each get happens here, at injection time, so whether two services share a value depends on
    // the provider. Fields are assigned in declaration order, mApiClient first and mContext last.
    injectMApiClient(instance, mApiClientProvider.get());
    injectMSchedulerProvider(instance, mSchedulerProvider.get());
    injectMCrashLogger(instance, mCrashLoggerProvider.get());
    injectMAccountHelper(instance, mAccountHelperProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * Writes the field with no null check, so a null client would be stored as is.
   */
  public static void injectMApiClient(
      FirebaseNotificationsService instance, ApiClient mApiClient) {
    instance.mApiClient = mApiClient;
  }

  public static void injectMSchedulerProvider(
      FirebaseNotificationsService instance, SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }

  public static void injectMCrashLogger(
      FirebaseNotificationsService instance, CrashLogger mCrashLogger) {
    instance.mCrashLogger = mCrashLogger;
  }

  public static void injectMAccountHelper(
      FirebaseNotificationsService instance, AccountHelper mAccountHelper) {
    instance.mAccountHelper = mAccountHelper;
  }

  public static void injectMContext(
      FirebaseNotificationsService instance, Context mContext) {
    instance.mContext = mContext;
  }
}

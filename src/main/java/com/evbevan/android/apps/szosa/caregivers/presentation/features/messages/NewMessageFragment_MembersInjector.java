/*
 * Sets NewMessageFragment's four injected fields from stored providers, in this order: context,
 * presenter, API client and scheduler provider. injectMembers resolves each provider at call time
 * and passes the value to a static setter, which writes the field directly.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageFragment_MembersInjector implements MembersInjector<NewMessageFragment> {
  private final Provider<Context> mContextProvider;

  private final Provider<MessagesPresenter> mPresenterProvider;

  private final Provider<ApiClient> mApiClientProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers.
   */
  public NewMessageFragment_MembersInjector(
      Provider<Context> mContextProvider, Provider<MessagesPresenter> mPresenterProvider,
      Provider<ApiClient> mApiClientProvider, Provider<SchedulerProvider> mSchedulerProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mApiClientProvider = mApiClientProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<NewMessageFragment> create(
      Provider<Context> mContextProvider, Provider<MessagesPresenter> mPresenterProvider,
      Provider<ApiClient> mApiClientProvider, Provider<SchedulerProvider> mSchedulerProvider) {
    return new NewMessageFragment_MembersInjector(
        mContextProvider, mPresenterProvider, mApiClientProvider, mSchedulerProvider);
  }

  /**
   * Must run before the fragment's views are set up, since assembleUI calls mPresenter.bind and
   * the participant picker uses mApiClient and mSchedulerProvider.
   */
  @Override
  public void injectMembers(NewMessageFragment instance) {
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMApiClient(instance, mApiClientProvider.get());
    injectMSchedulerProvider(instance, mSchedulerProvider.get());
  }

  public static void injectMContext(NewMessageFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Takes Object and casts it, so a value that is not a MessagesPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(NewMessageFragment instance, Object mPresenter) {
    instance.mPresenter = (MessagesPresenter) mPresenter;
  }

  public static void injectMApiClient(NewMessageFragment instance, ApiClient mApiClient) {
    instance.mApiClient = mApiClient;
  }

  public static void injectMSchedulerProvider(NewMessageFragment instance,
      SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }
}

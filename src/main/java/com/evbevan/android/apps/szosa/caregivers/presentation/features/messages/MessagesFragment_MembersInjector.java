/*
 * Sets MessagesFragment's package-visible mPresenter and mContext fields from two providers. Each
 * injectMembers call takes one value from each provider, presenter first. The static injectors can
 * also be called on their own. injectMPresenter casts its Object argument to MessagesPresenter,
 * which throws ClassCastException for any other type.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<MessagesPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  public MessagesFragment_MembersInjector(Provider<MessagesPresenter> mPresenterProvider,
      Provider<Context> mContextProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<MessagesPresenter> mPresenterProvider, Provider<Context> mContextProvider) {
    return new MessagesFragment_MembersInjector(mPresenterProvider, mContextProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMPresenter(MessagesFragment instance, Object mPresenter) {
    instance.mPresenter = (MessagesPresenter) mPresenter;
  }

  public static void injectMContext(MessagesFragment instance, Context mContext) {
    instance.mContext = mContext;
  }
}

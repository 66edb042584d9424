/*
 * Fills ConversationDetailFragment's injected Context and MessagesPresenter fields from two
 * providers, context first and presenter second. Each injectMembers call fetches from both
 * providers again, and the fields are assigned directly, so they must be visible from this
 * package.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationDetailFragment_MembersInjector implements MembersInjector<ConversationDetailFragment> {
  private final Provider<Context> mContextProvider;

  private final Provider<MessagesPresenter> mPresenterProvider;

  public ConversationDetailFragment_MembersInjector(Provider<Context> mContextProvider,
      Provider<MessagesPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConversationDetailFragment> create(
      Provider<Context> mContextProvider, Provider<MessagesPresenter> mPresenterProvider) {
    return new ConversationDetailFragment_MembersInjector(mContextProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationDetailFragment instance) {
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(ConversationDetailFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPresenter(ConversationDetailFragment instance,
      Object mPresenter) {
    // The presenter arrives typed as Object and is cast, so a value of any other type fails with
    // ClassCastException when it is assigned.
    instance.mPresenter = (MessagesPresenter) mPresenter;
  }
}

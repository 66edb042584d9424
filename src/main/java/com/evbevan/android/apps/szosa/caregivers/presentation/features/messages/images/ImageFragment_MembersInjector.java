/*
 * Fills the two injected fields of an ImageFragment. Each injectMembers call takes one value from
 * each provider and assigns it directly, the Context first and the AccountHelper second. The
 * static inject methods each set a single field and can be used without an injector instance.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;

import dagger.MembersInjector;

public final class ImageFragment_MembersInjector implements MembersInjector<ImageFragment> {
  private final javax.inject.Provider<android.content.Context> mContextProvider;

  private final javax.inject.Provider<AccountHelper> mAccountHelperProvider;

  public ImageFragment_MembersInjector(
      javax.inject.Provider<android.content.Context> mContextProvider,
      javax.inject.Provider<AccountHelper> mAccountHelperProvider) {
    this.mContextProvider = mContextProvider;
    this.mAccountHelperProvider = mAccountHelperProvider;
  }

  public static MembersInjector<ImageFragment> create(
      javax.inject.Provider<android.content.Context> mContextProvider,
      javax.inject.Provider<AccountHelper> mAccountHelperProvider) {
    return new ImageFragment_MembersInjector(mContextProvider, mAccountHelperProvider);
  }

  @Override
  public void injectMembers(ImageFragment instance) {
    // The providers are asked on every call, so whether fragments share one AccountHelper depends
    // on how the providers are scoped.
    injectMContext(instance, mContextProvider.get());
    injectMAccountHelper(instance, mAccountHelperProvider.get());
  }

  public static void injectMContext(ImageFragment instance, android.content.Context mContext) {
    // Direct assignment works because ImageFragment's fields are package-private and this class is
    // in the same package.
    instance.mContext = mContext;
  }

  public static void injectMAccountHelper(ImageFragment instance, AccountHelper mAccountHelper) {
    instance.mAccountHelper = mAccountHelper;
  }
}

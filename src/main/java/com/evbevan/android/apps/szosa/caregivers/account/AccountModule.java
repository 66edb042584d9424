/*
 * Binds the AccountHelper interface to AccountHelperImpl, marked @Singleton within its component.
 */
package com.evbevan.android.apps.szosa.caregivers.account;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AccountModule {
    @Provides
    @Singleton
    AccountHelper provideAccountHelperService(AccountHelperImpl accountHelper) {
        return accountHelper;
    }
}

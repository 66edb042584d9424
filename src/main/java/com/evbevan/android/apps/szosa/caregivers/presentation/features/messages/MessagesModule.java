/*
 * Binds the messages presenter and interactor interfaces to their implementations. Both are scoped
 * to MessagesScope, so one of each is shared while that scope lives.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import dagger.Module;
import dagger.Provides;

@Module
public class MessagesModule {

    @MessagesScope
    @Provides
    public MessagesPresenter providePresenter(MessagesPresenterImpl presenter) {
        return presenter;
    }

    @MessagesScope
    @Provides
    public MessagesInteractor provideInteractor(MessagesInteractorImpl interactor) {
        return interactor;
    }
}

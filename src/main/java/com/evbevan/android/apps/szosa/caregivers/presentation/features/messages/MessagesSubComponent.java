package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.GalleryActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.ImageFragment;

import dagger.Subcomponent;

/**
 * <p>
 * This is a dagger.Dependency Graph using the subcomponent factory strategy.
 * A Java interface annotated by @Subcomponent tells Dagger to fill
 * out that type using the modules declared in the modules attribute.
 * Dagger will generate an implementation of this interface directly.
 * </p>
 * <p>
 * This component represents the dependency graph within
 * the messages package. It allows us to combine the bindings
 * provided by the messages module, and allow them to be accessed as
 * a single graph.
 * </p>
 */
@Subcomponent(modules = {MessagesModule.class})
@MessagesScope
public interface MessagesSubComponent {

  // Each inject method fills the @Inject fields of the given screen from this graph. A screen that
  // is not listed here cannot be injected through this subcomponent, so new message screens need
  // their own entry.
  void inject(MessagesFragment messagesFragment);

  void inject(ConversationsFragment conversationsFragment);

  void inject(ConversationDetailFragment conversationDetailFragment);

  void inject(NewMessageFragment newMessageFragment);

  void inject(GalleryActivity galleryActivity);

  void inject(ImageFragment imageFragment);
}

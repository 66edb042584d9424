/*
 * Attaches a conversation-list row holder to its item view. The constructor finds the root, unread
 * indicator, sender, subject, last-message and date views by id and stores them in the holder, and
 * unbind sets them back to null. Each lookup throws if an id is missing, and the typed lookups
 * also throw if the view is not a TextView.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class ConversationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationsAdapter.ViewHolder target;

  @UiThread
  public ConversationsAdapter$ViewHolder_ViewBinding(ConversationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hRootView = Utils.findRequiredView(source, R.id.conversationRootView, "field 'hRootView'");
    // A plain View is enough here, because the adapter only toggles its visibility.
    target.hUnreadIndicator = Utils.findRequiredView(source, R.id.conversationUnreadIndicator, "field 'hUnreadIndicator'");
    target.hFrom = Utils.findRequiredViewAsType(source, R.id.conversationFrom, "field 'hFrom'", TextView.class);
    target.hSubject = Utils.findRequiredViewAsType(source, R.id.conversationSubject, "field 'hSubject'", TextView.class);
    target.hLastMessage = Utils.findRequiredViewAsType(source, R.id.conversationLastMessage, "field 'hLastMessage'", TextView.class);
    target.hDate = Utils.findRequiredViewAsType(source, R.id.conversationDate, "field 'hDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationsAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hRootView = null;
    target.hUnreadIndicator = null;
    target.hFrom = null;
    target.hSubject = null;
    target.hLastMessage = null;
    target.hDate = null;
  }
}

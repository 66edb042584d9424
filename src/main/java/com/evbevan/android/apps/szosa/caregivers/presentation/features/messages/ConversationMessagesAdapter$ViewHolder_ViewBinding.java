/*
 * Attaches a message-row holder to its item view. The constructor finds the root, date, sender,
 * text and image-list views by id and assigns them to the holder's fields, and unbind sets them
 * back to null. Each lookup throws if an id is missing or the view found has the wrong type.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class ConversationMessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationMessagesAdapter.ViewHolder target;

  @UiThread
  public ConversationMessagesAdapter$ViewHolder_ViewBinding(
      ConversationMessagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.hRootView = Utils.findRequiredView(source, R.id.message_root_view, "field 'hRootView'");
    target.hDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'hDate'", TextView.class);
    target.hFrom = Utils.findRequiredViewAsType(source, R.id.message_from, "field 'hFrom'", TextView.class);
    target.hText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'hText'", TextView.class);
    // Must be a RecyclerView, because the adapter later gives it its own horizontal layout manager
    // and images adapter.
    target.hImages = Utils.findRequiredViewAsType(source, R.id.message_images, "field 'hImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationMessagesAdapter.ViewHolder target = this.target;
    // Target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hRootView = null;
    target.hDate = null;
    target.hFrom = null;
    target.hText = null;
    target.hImages = null;
  }
}

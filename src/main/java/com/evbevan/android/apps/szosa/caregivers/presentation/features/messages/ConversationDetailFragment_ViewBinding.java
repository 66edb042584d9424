/*
 * Connects a ConversationDetailFragment to its inflated layout. The constructor looks up five
 * views by id and stores them in the fragment's fields, then wires the discard and reply buttons
 * to the fragment's onMessageDiscard and onMessageReply. The two button views are also kept here,
 * so that unbind can detach their listeners later. unbind may be called only once; after it, the
 * fragment's view fields are null.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class ConversationDetailFragment_ViewBinding implements Unbinder {
  private ConversationDetailFragment target;

  /**
   * Discard button, held only so unbind can remove its click listener.
   */
  private View view7f080112;

  private View view7f080117;

  @UiThread
  public ConversationDetailFragment_ViewBinding(final ConversationDetailFragment target,
      View source) {
    this.target = target;

    // Reused for both button lookups. Each lookup throws if the id is missing from the layout, and
    // the message names the target method.
    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressView'");
    target.mConversationSubject = Utils.findRequiredViewAsType(source, R.id.conversation_subject, "field 'mConversationSubject'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversations_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mButtonsLayout = Utils.findRequiredView(source, R.id.buttons_layout, "field 'mButtonsLayout'");
    view = Utils.findRequiredView(source, R.id.message_discard_button, "method 'onMessageDiscard'");
    view7f080112 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageDiscard();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_reply_button, "method 'onMessageReply'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationDetailFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of running the clean-up
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressView = null;
    target.mConversationSubject = null;
    target.mRecyclerView = null;
    target.mButtonsLayout = null;

    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}

/*
 * Connects a ConversationsFragment to its inflated layout. The constructor looks up the progress
 * bar, list and empty-state text by id, with a type check on each, and stores them in the
 * fragment. unbind sets them back to null. A missing id or wrong view type throws while binding.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  @UiThread
  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationsFragment target = this.target;
    // target is cleared on the first call, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}

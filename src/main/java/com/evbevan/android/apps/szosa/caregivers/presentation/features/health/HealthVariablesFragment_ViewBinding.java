/*
 * Looks up the fragment's progress view and recycler view by id in the inflated layout and stores
 * them on the fragment; unbind nulls them again. ButterKnife.bind in onCreateView creates this
 * binding.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class HealthVariablesFragment_ViewBinding implements Unbinder {
  private HealthVariablesFragment target;

  @UiThread
  public HealthVariablesFragment_ViewBinding(HealthVariablesFragment target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    // The second argument to findRequiredViewAsType checks the found view is a RecyclerView before
    // assigning it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_variables_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVariablesFragment target = this.target;
    // Unbinding is one-shot: a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mRecyclerView = null;
  }
}

package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

/**
 * Fills the fragment's list, empty view and progress bar from its layout and clears them on
 * unbind.
 */
public class HealthVariableRecordsFragment_ViewBinding implements Unbinder {
  private HealthVariableRecordsFragment target;

  @UiThread
  public HealthVariableRecordsFragment_ViewBinding(HealthVariableRecordsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks any of the ids, or if a view there has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVariableRecordsFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}

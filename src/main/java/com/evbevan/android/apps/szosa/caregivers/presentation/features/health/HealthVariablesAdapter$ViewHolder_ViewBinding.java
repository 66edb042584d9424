/*
 * Connects a HealthVariablesAdapter.ViewHolder's three view fields to the child views of its row
 * layout, and clears them again. The constructor looks up each view by id in the source view and
 * stores it on the holder. unbind then nulls the same fields.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class HealthVariablesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthVariablesAdapter.ViewHolder target;

  @UiThread
  public HealthVariablesAdapter$ViewHolder_ViewBinding(HealthVariablesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the row layout, and its message names the
    // field, so a layout without these ids breaks at bind time.
    target.hHealthVariableView = Utils.findRequiredView(source, R.id.health_variable_view, "field 'hHealthVariableView'");
    target.hHealthVariableIcon = Utils.findRequiredViewAsType(source, R.id.health_variable_icon, "field 'hHealthVariableIcon'", ImageView.class);
    target.hHealthVariableText = Utils.findRequiredViewAsType(source, R.id.health_variable_text, "field 'hHealthVariableText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVariablesAdapter.ViewHolder target = this.target;
    // Target is captured before this.target is reset so its fields can still be nulled, and a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hHealthVariableView = null;
    target.hHealthVariableIcon = null;
    target.hHealthVariableText = null;
  }
}

/*
 * Binds the fragment's view fields to views found in an inflated layout and clears them again. The
 * constructor looks up each id in source; a missing id, or a view of the wrong class, throws an
 * exception whose message names the field. unbind sets all ten fields and its own target to null.
 * After that, fragment code that touches the views throws a NullPointerException, which reloadData
 * catches and only logs.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class HealthVariableInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private HealthVariableInfoFragment target;

  @UiThread
  public HealthVariableInfoFragment_ViewBinding(HealthVariableInfoFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up without a class check, because the field is declared as a plain View.
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.healthVariableChartContainer = Utils.findRequiredViewAsType(source, R.id.healthVariableChartContainer, "field 'healthVariableChartContainer'", FrameLayout.class);
    target.previousDate = Utils.findRequiredViewAsType(source, R.id.previousDate, "field 'previousDate'", TextView.class);
    target.previousValue = Utils.findRequiredViewAsType(source, R.id.previousValue, "field 'previousValue'", TextView.class);
    target.healthUnit1 = Utils.findRequiredViewAsType(source, R.id.healthUnit1, "field 'healthUnit1'", TextView.class);
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentDate'", TextView.class);
    target.currentValue = Utils.findRequiredViewAsType(source, R.id.currentValue, "field 'currentValue'", TextView.class);
    target.healthUnit2 = Utils.findRequiredViewAsType(source, R.id.healthUnit2, "field 'healthUnit2'", TextView.class);
    target.progressValue = Utils.findRequiredViewAsType(source, R.id.progressValue, "field 'progressValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVariableInfoFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressLayout = null;
    target.healthVariableChartContainer = null;
    target.previousDate = null;
    target.previousValue = null;
    target.healthUnit1 = null;
    target.currentDate = null;
    target.currentValue = null;
    target.healthUnit2 = null;
    target.progressValue = null;
  }
}

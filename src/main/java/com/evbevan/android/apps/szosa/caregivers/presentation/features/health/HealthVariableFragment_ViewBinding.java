/*
 * Binds the health variable fragment's toolbar, icon, name, tab layout, pager and add-measure
 * button from an inflated layout, and routes clicks on that button to the fragment's
 * onAddMeassureClick. The constructor must run before the fragment touches any of these fields,
 * and unbind later nulls every bound field and detaches the click listener so the views stop
 * referring to the fragment.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evbevan.android.apps.szosa.caregivers.R;

public class HealthVariableFragment_ViewBinding implements Unbinder {
  private HealthVariableFragment target;

  /**
   * Keeps the add-measure button so unbind can remove its click listener after the fragment's own
   * field has been cleared.
   */
  private View view7f080041;

  @UiThread
  public HealthVariableFragment_ViewBinding(final HealthVariableFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mHealthVariableIcon = Utils.findRequiredViewAsType(source, R.id.health_variable_icon, "field 'mHealthVariableIcon'", ImageView.class);
    target.mHealthVariableName = Utils.findRequiredViewAsType(source, R.id.health_variable_name, "field 'mHealthVariableName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_meassure_button, "field 'mAddMeassureButton' and method 'onAddMeassureClick'");
    target.mAddMeassureButton = view;
    view7f080041 = view;
    // Butterknife's debouncing listener ignores a click arriving while the previous one is still
    // being dispatched, so rapid taps call onAddMeassureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMeassureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthVariableFragment target = this.target;
    // Binding is one-shot: a second unbind finds target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHealthVariableIcon = null;
    target.mHealthVariableName = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mAddMeassureButton = null;

    // Dropping the listener breaks the view's reference to the anonymous class, which captured the
    // fragment.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
  }
}

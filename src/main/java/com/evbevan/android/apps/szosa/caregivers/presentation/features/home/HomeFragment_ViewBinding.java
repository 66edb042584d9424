/*
 * Connects HomeFragment's annotated fields and click methods to the views in its inflated layout.
 * The constructor looks up each required view and assigns it to the fragment field. For the three
 * buttons it also installs a click listener that calls the matching handler. It keeps those three
 * button views in its own fields, so unbind can still remove the listeners after it has cleared
 * the fragment's references. The target field acts as the "still bound" flag: unbind clears it,
 * and a second unbind throws.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a repeated call.
   */
  private HomeFragment target;

  private View view7f0800d0;

  private View view7f0800d2;

  private View view7f0800d3;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view is
    // not a TextView; the string only feeds that error message.
    target.mSelectedPerson = Utils.findRequiredViewAsType(source, R.id.selected_person, "field 'mSelectedPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_direct_call_button, "field 'mCallButton' and method 'onDirectCallClick'");
    target.mCallButton = view;
    view7f0800d0 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap starts one
    // navigation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_health_button, "field 'mHealthButton' and method 'onHealthClick'");
    target.mHealthButton = view;
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHealthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_messages_button, "field 'mMessagesButton' and method 'onMessagesClick'");
    target.mMessagesButton = view;
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessagesClick();
      }
    });
    target.mAppVersionName = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double unbind, which would otherwise null out fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedPerson = null;
    target.mCallButton = null;
    target.mHealthButton = null;
    target.mMessagesButton = null;
    target.mAppVersionName = null;

    // The listeners are removed through the saved views because the target's fields were nulled
    // just above.
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
  }
}

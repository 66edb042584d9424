/*
 * Binds SettingsFragment to its inflated view. Both TextViews are stored in the fragment's fields,
 * and each of the four buttons gets a DebouncingOnClickListener that calls the matching handler.
 * Each button is also kept in its own field so unbind can remove exactly those listeners. There is
 * only a constructor that takes an explicit source view, which is the root passed to
 * ButterKnife.bind in onCreateView.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view7f080192;

  private View view7f080197;

  private View view7f080193;

  private View view7f080195;

  /**
   * findRequiredView and findRequiredViewAsType fail when an ID is missing from the source view or
   * has the wrong type, so the layout must contain all six IDs.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.settingsLanguage = Utils.findRequiredViewAsType(source, R.id.settings_language, "field 'settingsLanguage'", TextView.class);
    target.settingsTimezone = Utils.findRequiredViewAsType(source, R.id.settings_timezone, "field 'settingsTimezone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_language_button, "method 'onLanguageButtonClick'");
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_timezone_button, "method 'onTimezoneButtonClick'");
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimezoneButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_password_change_button, "method 'onPasswordChangeButtonClick'");
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChangeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_smartband_button, "method 'onSmartbandButtonClick'");
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmartbandButtonClick();
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls both text fields and detaches and
   * drops all four button listeners, so the views no longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsLanguage = null;
    target.settingsTimezone = null;

    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f080193.setOnClickListener(null);
    view7f080193 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
  }
}

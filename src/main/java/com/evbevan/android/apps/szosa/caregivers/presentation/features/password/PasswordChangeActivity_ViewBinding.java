/*
 * Connects PasswordChangeActivity to its layout. The constructor looks up the three password
 * EditTexts and stores them in the activity's fields. It also routes clicks on the update button
 * to onSettingsUpdateButtonClick through a DebouncingOnClickListener. unbind reverses this by
 * nulling the fields and removing the listener, and it may run only once.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.password;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  private PasswordChangeActivity target;

  /**
   * Keeps the button so unbind can detach the listener from that same view.
   */
  private View view7f080190;

  @UiThread
  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.currentPassword, "field 'currentPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.passwordConfirm, "field 'passwordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.settingsUpdateButton, "method 'onSettingsUpdateButtonClick'");
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsUpdateButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // target is nulled by the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPassword = null;
    target.newPassword = null;
    target.passwordConfirm = null;

    view7f080190.setOnClickListener(null);
    view7f080190 = null;
  }
}

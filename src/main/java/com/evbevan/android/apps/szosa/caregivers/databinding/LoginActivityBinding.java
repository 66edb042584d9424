/*
 * Abstract binding for login_activity. LoginActivityBindingImpl passes it the two EditTexts found
 * in the inflated layout, and they are stored as final public fields.
 */
package com.evbevan.android.apps.szosa.caregivers.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for login_activity. Exposes the two validated fields.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginUser;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText loginPassword, EditText loginUser) {
    // The Impl passes 0 as the local field count because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginPassword = loginPassword;
    this.loginUser = loginUser;
  }
}

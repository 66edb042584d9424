/*
 * Concrete binding for login_activity. The constructor maps the tagged views and clears their
 * tags, then sets flag 0 and requests a rebind. The next executeBindings pass reads and resets the
 * flags under the lock and, because flag 0 is set, registers the constant validation rules. No
 * variables or observed fields can set the flag again, so only invalidateAll repeats that pass.
 */
package com.evbevan.android.apps.szosa.caregivers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.binding.LengthBindings;
import br.com.ilhasoft.support.validation.binding.TypeBindings;

/**
 * login_activity has no variables; its only bindings are constant validation attributes:
 * login_user (binding_1): validateEmpty, validateType="email"; login_password (binding_2):
 * validateEmpty; each with AutoDismiss. They are applied once, on the first pass.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because no view is looked up by id; views are found only by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 3 slots: slot 0 is the root FrameLayout, slot 1 is login_user and slot 2 is
    // login_password, indexed by their binding_N tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes to loginPassword and slot 1 to loginUser, matching the parameter order of
    // LoginActivityBinding.
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (EditText) bindings[1]
        );
    // Clears the binding tags once the views are held.
    this.loginPassword.setTag(null);
    this.loginUser.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the root with this binding so it can be found from the view later.
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0 is the only one, so setting it schedules the single constant pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports true for every id even though there are no variables to set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags under one lock means an invalidateAll either lands before
      // the read and is handled here, or after the clear and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
      // api target 1

      LengthBindings.bindingEmpty(this.loginPassword, true, (String) null, true);
      // Called before the type binding, so if both bindings add rules to the field's list, the
      // empty check runs before the email check.
      LengthBindings.bindingEmpty(this.loginUser, true, (String) null, true);
      TypeBindings.bindingTypeValidation(this.loginUser, "email", (String) null, true);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}

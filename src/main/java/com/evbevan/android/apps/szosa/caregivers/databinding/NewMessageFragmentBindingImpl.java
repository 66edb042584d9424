/*
 * Concrete binding for new_message_fragment. The constructor maps the three tagged views, clears
 * their tags and calls invalidateAll. That sets flag 0 so the next executeBindings pass applies
 * the constant rules. With no variables or observed fields, only another invalidateAll reruns that
 * pass.
 */
package com.evbevan.android.apps.szosa.caregivers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.binding.LengthBindings;

/**
 * new_message_fragment has no variables; its only bindings are constant validation attributes:
 * message_subject (binding_1) and message_text (binding_2): validateEmpty with AutoDismiss. They
 * are applied once, on the first pass.
 */
public class NewMessageFragmentBindingImpl extends NewMessageFragmentBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because views are found by their binding tags, not by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public NewMessageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 3 slots: 0 is the root LinearLayout, 1 is message_subject and 2 is message_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NewMessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to messageSubject and slot 2 to messageText, matching the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        );
    // Binding tags are cleared once the views are held.
    this.messageSubject.setTag(null);
    this.messageText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the only flag, which schedules the one pass of constant bindings.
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
    // Returns true for any id although the layout declares no variables.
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
      // Takes and clears the flags in one locked step, so an invalidation arriving mid-pass starts
      // a new pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
      // api target 1

      LengthBindings.bindingEmpty(this.messageSubject, true, (String) null, true);
      // Both fields get the same rule, so either one left blank fails validation.
      LengthBindings.bindingEmpty(this.messageText, true, (String) null, true);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}

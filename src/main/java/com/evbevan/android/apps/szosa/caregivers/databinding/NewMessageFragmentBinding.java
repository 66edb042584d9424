/*
 * Abstract binding for new_message_fragment. NewMessageFragmentBindingImpl passes it the subject
 * and text EditTexts, which are stored as final public fields.
 */
package com.evbevan.android.apps.szosa.caregivers.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for new_message_fragment. Exposes the two validated fields.
 */
public abstract class NewMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText messageSubject;

  @NonNull
  public final EditText messageText;

  protected NewMessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText messageSubject, EditText messageText) {
    // The Impl passes 0 as the local field count because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageSubject = messageSubject;
    this.messageText = messageText;
  }
}

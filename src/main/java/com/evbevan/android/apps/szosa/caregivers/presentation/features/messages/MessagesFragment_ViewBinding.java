/*
 * Connects MessagesFragment's toolbar, tab layout, pager and new message button to views found by
 * id in the source view, and routes button clicks to onNewMessageClick. unbind nulls those fields
 * and removes the click listener. It can be called once; a second call throws.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evbevan.android.apps.szosa.caregivers.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  private View newMessageButtonView;

  @UiThread
  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.new_message_button, "field 'mNewMessageButton' and method 'onNewMessageClick'");
    target.mNewMessageButton = view;
    // Kept apart from the target's field so unbind can still remove the listener after
    // mNewMessageButton has been nulled.
    newMessageButtonView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the previous
    // one, so a quick double tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mNewMessageButton = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer holds on to it.
    newMessageButtonView.setOnClickListener(null);
    newMessageButtonView = null;
  }
}

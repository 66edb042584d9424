/*
 * Fills a MessageImagesAdapter.ViewHolder's progress view and preview image by id from its item
 * view, failing with the quoted field name if either is missing. unbind clears both fields and the
 * stored target.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class MessageImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageImagesAdapter.ViewHolder target;

  @UiThread
  public MessageImagesAdapter$ViewHolder_ViewBinding(MessageImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageProgressView = Utils.findRequiredView(source, R.id.image_progress_view, "field 'mImageProgressView'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageImagesAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageProgressView = null;
    target.mImage = null;
  }
}

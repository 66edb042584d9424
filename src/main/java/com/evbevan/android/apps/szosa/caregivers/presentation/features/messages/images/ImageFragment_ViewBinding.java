package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

/**
 * Fills the fragment's image view from its layout and clears it on unbind.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id, or if the view there is not an ImageView.
    target.mainPhoto = Utils.findRequiredViewAsType(source, R.id.album_photo_fragment_main_photo, "field 'mainPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPhoto = null;
  }
}

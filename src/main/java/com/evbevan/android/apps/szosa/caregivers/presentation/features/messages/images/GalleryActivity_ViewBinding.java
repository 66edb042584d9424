/*
 * Binds a GalleryActivity to its views. The one-argument constructor uses the window's decor view
 * as the source. The two-argument constructor assigns the indicator, the pager and the
 * delete-button container, and routes clicks on the delete and accept buttons to the activity's
 * handlers, passing the clicked view. unbind clears those fields and listeners and throws if
 * called a second time.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

import me.relex.circleindicator.CircleIndicator;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    private View view7f0800b4;
    private View view7f0800b3;

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target) {
        // The decor view is the root of the activity window, so each id set by setContentView can
        // be found under it; this needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.camara_foto_galeria_view_pager, "field 'mViewPager'", FixedViewPager.class);
        target.galeriaEliminarButtonContainer = Utils.findRequiredView(source, R.id.galeriaEliminarButtonContainer, "field 'galeriaEliminarButtonContainer'");
        view = Utils.findRequiredView(source, R.id.galeriaEliminarButton, "method 'onGaleriaEliminarButtonClick'");
        view7f0800b4 = view;
        // Clicks are debounced, so a fast double tap on delete removes one image, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGaleriaEliminarButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.galeriaAceptarButton, "method 'onGaleriaAceptarButtonClick'");
        view7f0800b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGaleriaAceptarButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.mViewPager = null;
        target.galeriaEliminarButtonContainer = null;

        // Listeners are detached before the references are dropped, so the buttons stop calling
        // into the released activity.
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
    }
}

/*
 * Wires a NewMessageFragment to its inflated layout. The constructor looks up each required view
 * in source and assigns it to a fragment field, then attaches click listeners that forward to the
 * fragment's handler methods. unbind reverses this by nulling every field and detaching every
 * listener. A binding may be unbound only once, so the constructor must run first and unbind last.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private NewMessageFragment target;

    /**
     * The four view fields keep the clickable views so that unbind can still remove their
     * listeners after the fragment's own references are cleared.
     */
    private View view7f08011d;
    private View view7f08010f;
    private View view7f080112;
    private View view7f080119;

    @UiThread
    public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field, if the id is absent from source, so a
        // layout missing any of these ids stops binding at that point.
        target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mMessageForm = Utils.findRequiredView(source, R.id.message_form, "field 'mMessageForm'");
        target.mMessageSelectedPerson = Utils.findRequiredViewAsType(source, R.id.message_to_selected_person, "field 'mMessageSelectedPerson'", EditText.class);
        // message_to is both a field and a click target, so it is looked up once, then cast to
        // EditText and given a listener.
        view = Utils.findRequiredView(source, R.id.message_to, "field 'mMessageTo' and method 'onMessageToClick'");
        target.mMessageTo = Utils.castView(view, R.id.message_to, "field 'mMessageTo'", EditText.class);
        view7f08011d = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs onMessageToClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageToClick();
            }
        });
        target.mMessageSubject = Utils.findRequiredViewAsType(source, R.id.message_subject, "field 'mMessageSubject'", EditText.class);
        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mButtonsLayout = Utils.findRequiredView(source, R.id.buttons_layout, "field 'mButtonsLayout'");
        // The add-images, discard and send buttons are not stored on the fragment; only the
        // listener and the reference kept here for unbind are set.
        view = Utils.findRequiredView(source, R.id.message_add_images_button, "method 'onMessageAddImagesButton'");
        view7f08010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageAddImagesButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.message_discard_button, "method 'onMessageDiscardButton'");
        view7f080112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageDiscardButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.message_send_button, "method 'onMessageSendButton'");
        view7f080119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageSendButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageFragment target = this.target;
        // Guards against a second unbind, since target is null once the bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.mToolbar = null;
        target.mMessageForm = null;
        target.mMessageSelectedPerson = null;
        target.mMessageTo = null;
        target.mMessageSubject = null;
        target.mMessageText = null;
        target.mRecyclerView = null;
        target.mButtonsLayout = null;

        // Removing the listeners stops the views from holding the anonymous listener classes,
        // which reference the fragment.
        view7f08011d.setOnClickListener(null);
        view7f08011d = null;
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
        view7f080112.setOnClickListener(null);
        view7f080112 = null;
        view7f080119.setOnClickListener(null);
        view7f080119 = null;
    }
}

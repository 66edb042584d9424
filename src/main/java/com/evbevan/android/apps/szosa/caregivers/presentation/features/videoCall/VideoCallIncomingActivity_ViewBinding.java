/*
 * Binds the views of a VideoCallIncomingActivity layout to the activity's fields and routes clicks
 * on nine of them to its handler methods. The constructor looks each id up under a root view,
 * stores the cast view in the target field, and keeps every clickable view in a private field of
 * its own so unbind can detach its listener later. unbind clears the target's view fields and
 * those listeners, and may run only once per binding.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

@SuppressWarnings("ALL")
public class VideoCallIncomingActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; it becomes null after unbind, which is how a second unbind is
	 * detected.
	 */
	private VideoCallIncomingActivity target;

	/**
	 * The nine view fields below exist only so unbind can reach the clickable views; three of them
	 * (answer, reject and camera switch) have no matching field on the activity.
	 */
	private View view7f08016b;

	private View view7f0801b3;

	private View view7f080160;

	private View view7f0801f1;

	private View view7f0801ef;

	private View view7f0801f4;

	private View view7f0801ed;

	private View view7f0801f5;

	private View view7f0801f0;

	@UiThread
	public VideoCallIncomingActivity_ViewBinding(VideoCallIncomingActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VideoCallIncomingActivity_ViewBinding(final VideoCallIncomingActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, and castView fails when the view is not a FrameLayout, so a layout change shows
		// up at bind time.
		view = Utils.findRequiredView(source, R.id.publisher_container, "field 'mPublisherViewContainer' and method 'onPublisherContainerClick'");
		target.mPublisherViewContainer = Utils.castView(view, R.id.publisher_container, "field 'mPublisherViewContainer'", FrameLayout.class);
		view7f08016b = view;
		// DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
		// double tap reaches the activity's handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPublisherContainerClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.subscriber_container, "field 'mSubscriberViewContainer' and method 'onSubscriberContainerClick'");
		target.mSubscriberViewContainer = Utils.castView(view, R.id.subscriber_container, "field 'mSubscriberViewContainer'", FrameLayout.class);
		view7f0801b3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSubscriberContainerClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.pip_activity_button, "field 'mPipActivityButton' and method 'onPipActivityButtonClick'");
		target.mPipActivityButton = view;
		view7f080160 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPipActivityButtonClick();
			}
		});
		// These six views get no click handling, so no private field keeps them and unbind only
		// nulls them on the activity.
		target.mVideocallTopPanel = Utils.findRequiredView(source, R.id.videocall_info_panel, "field 'mVideocallTopPanel'");
		target.mVideocallIncomingUserImage = Utils.findRequiredViewAsType(source, R.id.videocall_user_image, "field 'mVideocallIncomingUserImage'", ImageView.class);
		target.mVideocallIncomingUserName = Utils.findRequiredViewAsType(source, R.id.videocall_user_name, "field 'mVideocallIncomingUserName'", TextView.class);
		target.mIncomingVideocallButtons = Utils.findRequiredView(source, R.id.videocall_incoming_buttons, "field 'mIncomingVideocallButtons'");
		target.mVideocallStatusLabel = Utils.findRequiredViewAsType(source, R.id.videocall_status, "field 'mVideocallStatusLabel'", TextView.class);
		target.mVideocallBottomPanel = Utils.findRequiredView(source, R.id.videocall_bottom_panel, "field 'mVideocallBottomPanel'");
		view = Utils.findRequiredView(source, R.id.videocall_finish_button, "field 'mVideoCallFinishButton' and method 'onVideoCallFinishClick'");
		target.mVideoCallFinishButton = view;
		view7f0801f1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onVideoCallFinishClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.videocall_cam_on_off_button, "field 'mCameraOnOffButton' and method 'onCameraOnOffClick'");
		target.mCameraOnOffButton = Utils.castView(view, R.id.videocall_cam_on_off_button, "field 'mCameraOnOffButton'", ImageView.class);
		view7f0801ef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCameraOnOffClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.videocall_mic_on_off_button, "field 'mMicroOnOffButton' and method 'onMicOnOffClick'");
		target.mMicroOnOffButton = Utils.castView(view, R.id.videocall_mic_on_off_button, "field 'mMicroOnOffButton'", ImageView.class);
		view7f0801f4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMicOnOffClick();
			}
		});
		// Only a click handler is bound here; the description names no activity field, so this
		// view is reachable later only through its private field.
		view = Utils.findRequiredView(source, R.id.videocall_answer_button, "method 'onAnswerClick'");
		view7f0801ed = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAnswerClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.videocall_reject_button, "method 'onRejectClick'");
		view7f0801f5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRejectClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.videocall_camera_switch_button, "method 'onCameraSwitchClick'");
		view7f0801f0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCameraSwitchClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is read and nulled before any cleanup, so a repeat call throws
		// IllegalStateException instead of clearing fields a second time.
		VideoCallIncomingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPublisherViewContainer = null;
		target.mSubscriberViewContainer = null;
		target.mPipActivityButton = null;
		target.mVideocallTopPanel = null;
		target.mVideocallIncomingUserImage = null;
		target.mVideocallIncomingUserName = null;
		target.mIncomingVideocallButtons = null;
		target.mVideocallStatusLabel = null;
		target.mVideocallBottomPanel = null;
		target.mVideoCallFinishButton = null;
		target.mCameraOnOffButton = null;
		target.mMicroOnOffButton = null;

		// Each kept view has its listener removed before its reference is dropped; the listener
		// captures the activity, so a view that outlives the binding would otherwise keep the
		// activity reachable and could still call its handlers.
		view7f08016b.setOnClickListener(null);
		view7f08016b = null;
		view7f0801b3.setOnClickListener(null);
		view7f0801b3 = null;
		view7f080160.setOnClickListener(null);
		view7f080160 = null;
		view7f0801f1.setOnClickListener(null);
		view7f0801f1 = null;
		view7f0801ef.setOnClickListener(null);
		view7f0801ef = null;
		view7f0801f4.setOnClickListener(null);
		view7f0801f4 = null;
		view7f0801ed.setOnClickListener(null);
		view7f0801ed = null;
		view7f0801f5.setOnClickListener(null);
		view7f0801f5 = null;
		view7f0801f0.setOnClickListener(null);
		view7f0801f0 = null;
	}
}

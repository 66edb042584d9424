/*
 * Binds views in a VideoCallCallingActivity's layout to the activity's fields and sends their
 * clicks to its handler methods, using ButterKnife. The constructor looks up each view by id under
 * a root view and casts it where the field needs a narrower type. It also keeps its own reference
 * to each view that gets a click listener. unbind later nulls the activity's fields and removes
 * those listeners, and it can succeed only once per binding.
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

public class VideoCallCallingActivity_ViewBinding implements Unbinder {
  private VideoCallCallingActivity target;

  private View publisherContainerView;

  private View subscriberContainerView;

  private View pipActivityButtonView;

  private View finishButtonView;

  private View cameraOnOffButtonView;

  private View micOnOffButtonView;

  private View cameraSwitchButtonView;

  @UiThread
  public VideoCallCallingActivity_ViewBinding(VideoCallCallingActivity target) {
    // Binding from the decor view lets ids anywhere in the activity's window be found. The content
    // view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallCallingActivity_ViewBinding(
      final VideoCallCallingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the string names the field or method for
    // that error. Lookup order only decides which missing view is reported first.
    target.mVideoCallInfoPanel = Utils.findRequiredView(source, R.id.videocall_info_panel, "field 'mVideoCallInfoPanel'");
    target.mVideoCallUserImage = Utils.findRequiredViewAsType(source, R.id.videocall_user_image, "field 'mVideoCallUserImage'", ImageView.class);
    target.mVideoCallUserName = Utils.findRequiredViewAsType(source, R.id.videocall_user_name, "field 'mVideoCallUserName'", TextView.class);
    target.mVideoCallStatus = Utils.findRequiredViewAsType(source, R.id.videocall_status, "field 'mVideoCallStatus'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view object is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.publisher_container, "field 'mPublisherViewContainer' and method 'onPublisherContainerClick'");
    target.mPublisherViewContainer = Utils.castView(view, R.id.publisher_container, "field 'mPublisherViewContainer'", FrameLayout.class);
    publisherContainerView = view;
    // DebouncingOnClickListener ignores a click while an earlier accepted click's reset is still
    // pending. That state is shared by every such listener, so a quick double tap, or taps on two
    // bound views at once, runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublisherContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscriber_container, "field 'mSubscriberViewContainer' and method 'onSubscriberContainerClick'");
    target.mSubscriberViewContainer = Utils.castView(view, R.id.subscriber_container, "field 'mSubscriberViewContainer'", FrameLayout.class);
    subscriberContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriberContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pip_activity_button, "field 'mPipActivityButton' and method 'onPipActivityButtonClick'");
    // There is no cast here because the field takes a plain View, so any widget type at this id is
    // accepted.
    target.mPipActivityButton = view;
    pipActivityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPipActivityButtonClick();
      }
    });
    // The bottom panel is only stored. It gets no listener, so no extra reference is kept for
    // unbind.
    target.mBottomPanel = Utils.findRequiredView(source, R.id.videocall_bottom_panel, "field 'mBottomPanel'");
    view = Utils.findRequiredView(source, R.id.videocall_finish_button, "field 'mVideoCallFinishButton' and method 'onVideoCallFinishClick'");
    target.mVideoCallFinishButton = view;
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCallFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_cam_on_off_button, "field 'mCameraOnOffButton' and method 'onCameraOnOffClick'");
    target.mCameraOnOffButton = Utils.castView(view, R.id.videocall_cam_on_off_button, "field 'mCameraOnOffButton'", ImageView.class);
    cameraOnOffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraOnOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videocall_mic_on_off_button, "field 'mMicroOnOffButton' and method 'onMicOnOffClick'");
    target.mMicroOnOffButton = Utils.castView(view, R.id.videocall_mic_on_off_button, "field 'mMicroOnOffButton'", ImageView.class);
    micOnOffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicOnOffClick();
      }
    });
    // The camera switch has no field in the activity. The binding keeps this view only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.videocall_camera_switch_button, "method 'onCameraSwitchClick'");
    cameraSwitchButtonView = view;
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
    VideoCallCallingActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field the constructor set means the activity no longer holds these views after
    // unbind.
    target.mVideoCallInfoPanel = null;
    target.mVideoCallUserImage = null;
    target.mVideoCallUserName = null;
    target.mVideoCallStatus = null;
    target.mPublisherViewContainer = null;
    target.mSubscriberViewContainer = null;
    target.mPipActivityButton = null;
    target.mBottomPanel = null;
    target.mVideoCallFinishButton = null;
    target.mCameraOnOffButton = null;
    target.mMicroOnOffButton = null;

    // Each anonymous listener holds the activity through target. Removing the listeners means
    // views that outlive the binding can no longer call into the activity.
    publisherContainerView.setOnClickListener(null);
    publisherContainerView = null;
    subscriberContainerView.setOnClickListener(null);
    subscriberContainerView = null;
    pipActivityButtonView.setOnClickListener(null);
    pipActivityButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    cameraOnOffButtonView.setOnClickListener(null);
    cameraOnOffButtonView = null;
    micOnOffButtonView.setOnClickListener(null);
    micOnOffButtonView = null;
    cameraSwitchButtonView.setOnClickListener(null);
    cameraSwitchButtonView = null;
  }
}

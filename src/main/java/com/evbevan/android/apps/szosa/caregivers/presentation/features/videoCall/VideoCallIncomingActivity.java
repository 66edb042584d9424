/*
 * Runs the callee's side of an OpenTok video call. When call data arrives in the extras, the
 * screen rings, shows answer and reject controls, and joins the session once camera, audio and
 * internet permissions are granted. Without call data it only posts an ongoing notification and
 * joins no session. Answering builds and publishes the local publisher and subscribes to the
 * caller's stream. The session callbacks repeat those steps when they arrive after the answer. Two
 * delayed runnables on a shared Handler end the call through onVideoCallFinishClick, which signals
 * the peer, disconnects and finishes; onDestroy then releases resources.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiVideocall;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FirebaseNotificationsService;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.evbevan.android.apps.szosa.caregivers.util.UIHelper;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Registers itself as both the session listener and the signal listener of its own Session. The
 * boolean flags below record how far the call has got and choose the branch each callback takes.
 */
public class VideoCallIncomingActivity extends BaseActivity implements Session.SessionListener, Session.SignalListener {

    /**
     * Channel id for the ongoing notification; the channel itself is only created on API 26 and
     * above.
     */
    public static final String NOTIFICATIONS_CHANNEL_ID = "com.evbevan.android.apps.szosa.caregivers.videocall";
    /**
     * Extras key for a Serializable ApiVideocall; its presence is what makes onCreate treat the
     * launch as an incoming call.
     */
    public static final String ARG_INCOMING_VIDEOCALL = "ARG_INCOMING_VIDEOCALL";
    public static final String ARG_VIDEOCALL_TYPE = "ARG_VIDEOCALL_TYPE";
    public static final String VIDEOCALL_TYPE_INCOMING = "INCOMING";

    private static final CharSequence NOTIFICATIONS_CHANNEL_NAME = "Video call";
    private static final int RC_SETTINGS_SCREEN_PERM = 123;
    private static final int RC_VIDEO_APP_PERM = 124;
    /**
     * The same id is used to post the notification and to cancel it in onDestroy.
     */
    private final int SERVICE_STATUS_NOTIFICATION_ID = 100;
    /**
     * 30 * 1000 = 30000 ms, so each timeout fires 30 seconds after it is posted.
     */
    private static final int CONNECTION_TIMEOUT = 30 * 1000;

    @Inject
    AccountHelper mAccountHelper;
    @Inject
    Context mContext;

    @BindView(R.id.publisher_container)
    FrameLayout mPublisherViewContainer;
    @BindView(R.id.subscriber_container)
    FrameLayout mSubscriberViewContainer;
    @BindView(R.id.videocall_finish_button)
    View mVideoCallFinishButton;
    @BindView(R.id.videocall_bottom_panel)
    View mVideocallBottomPanel;
    @BindView(R.id.videocall_incoming_buttons)
    View mIncomingVideocallButtons;
    @BindView(R.id.videocall_user_name)
    TextView mVideocallIncomingUserName;
    @BindView(R.id.videocall_user_image)
    ImageView mVideocallIncomingUserImage;
    @BindView(R.id.videocall_cam_on_off_button)
    ImageView mCameraOnOffButton;
    @BindView(R.id.videocall_mic_on_off_button)
    ImageView mMicroOnOffButton;
    @BindView(R.id.pip_activity_button)
    View mPipActivityButton;
    @BindView(R.id.videocall_status)
    TextView mVideocallStatusLabel;
    @BindView(R.id.videocall_info_panel)
    View mVideocallTopPanel;
    /**
     * setSubscriberFullScreen sets this to true after swapping the two views into each other's
     * containers, and setPublisherFullScreen sets it to false when restoring them;
     * onPublisherContainerClick toggles on it.
     */
    private boolean isPublisherFullScreen;
    /**
     * Tracks whether the finish button and bottom panel are shown; the camera buttons ignore taps
     * while it is false.
     */
    private boolean isUIVisible = true;
    private Publisher mLocalPublisher;
    private ApiVideocall mIncomingVideocall;
    /**
     * Set only for a launch with call data; together with isVideocallEstablished it decides
     * whether onResume plays the ringtone.
     */
    private boolean isIncomingCall;
    private MediaPlayer mMediaPlayer;
    /**
     * Becomes true only in enableCallerStream after subscribing, and makes the finish path send
     * CALL_CLOSED instead of CALL_CANCELLED.
     */
    private boolean isVideocallEstablished = false;
    /**
     * Set by onAnswerClick; it lets onConnected and onStreamReceived publish and subscribe, and it
     * suppresses the missed-call notification.
     */
    private boolean isVideocallAccepted = false;
    private boolean isVideocallRejected = false;
    /**
     * Runs both timeouts; onDestroy clears every callback and message queued on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted on every onConnected and cancelled in enableCallerStream and onDestroy. If the caller's
     * stream is never enabled, the call ends through the finish path.
     */
    private Runnable finishIfConnectionTimeOut = () -> {
        Timber.d("finishIfConnectionTimeOut");
        onVideoCallFinishClick();
    };
    /**
     * Posted only for incoming calls in onCreate and cancelled in onAnswerClick and onDestroy.
     * Rejecting or ignoring the call both end in onVideoCallFinishClick.
     */
    private Runnable finishIfNotAnswered = () -> {
        Timber.d("finishIfNotAnswered");
        onVideoCallFinishClick();
    };

    /**
     * Built only when permissions are granted and call data is present, so every use checks it for
     * null.
     */
    private Session mSession;
    /**
     * Holds the first received stream; later streams are ignored until onStreamDropped clears it.
     */
    private Subscriber mSubscriber;

    /**
     * Carries no call data, so the screen only shows the sticky notification; CLEAR_TOP brings an
     * existing instance forward in its task.
     */
    public static Intent newIntent(final Context context) {
        Intent intent = new Intent(context, VideoCallIncomingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK also drops
     * whatever was already in that task.
     */
    public static Intent newIntent(final Context context, final ApiVideocall incomingVideocall) {
        Intent intent = new Intent(context, VideoCallIncomingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_INCOMING_VIDEOCALL, incomingVideocall);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videocall_demo_activity);
        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);

        getSupportActionBar().hide();

        // If it's an incoming call
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(ARG_INCOMING_VIDEOCALL) != null) {
            mIncomingVideocall = (ApiVideocall) getIntent().getExtras().getSerializable(ARG_INCOMING_VIDEOCALL);
            // This 30 s no-answer timeout is cancelled in onAnswerClick.
            mHandler.postDelayed(finishIfNotAnswered, CONNECTION_TIMEOUT); // run timeout

            showIncomingCallUiElements();
        } else {
            // mIncomingVideocall stays null on this path, so requestPermissions will not create a
            // session.
            showVideoCallNotificationSticky();
        }

        // Runs on both paths; EasyPermissions reruns it after the user grants access.
        requestPermissions();
    }

    /**
     * Prepares the ringtone without starting it; onResume starts it. MediaPlayer.create returns
     * null on failure, which is why later uses check mMediaPlayer.
     */
    private void showIncomingCallUiElements() {
        isIncomingCall = true;
        mMediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
        mVideocallStatusLabel.setText(getString(R.string.incoming_videocall));
        mIncomingVideocallButtons.setVisibility(View.VISIBLE);

        mVideocallIncomingUserName.setText(mIncomingVideocall.getUserCaller().getName()); // default
        // the caller person's full name takes precedence when present
        if (mIncomingVideocall.getPersonCaller() != null && !TextUtils.isEmpty(mIncomingVideocall.getPersonCaller().getFullName())) {
            mVideocallIncomingUserName.setText(mIncomingVideocall.getPersonCaller().getFullName());
        }

        // With an avatar, the image is loaded from a URL built with the auth token; otherwise the
        // app logo is shown. Both are cropped to a circle.
        if (mIncomingVideocall.getPersonCaller() != null && !TextUtils.isEmpty(mIncomingVideocall.getPersonCaller().getAvatar())) {
            Glide.with(this)
                    .load(AndroidUtils.ImageUtils.getAuthenticatedUrl(mIncomingVideocall.getPersonCaller().getAvatar(), mAccountHelper.getAuthToken()))
                    .circleCrop()
                    .into(mVideocallIncomingUserImage);
        } else {
            Glide.with(this)
                    .load(R.drawable.szosa_big_logo)
                    .circleCrop()
                    .into(mVideocallIncomingUserImage);
        }
    }

    /**
     * Only onAnswerClick calls this, and it immediately re-shows the bottom panel through
     * showInCallButtons.
     */
    private void hideIncomingCallButtons() {
        mVideocallTopPanel.setVisibility(View.GONE);
        mIncomingVideocallButtons.setVisibility(View.GONE);
        mVideocallBottomPanel.setVisibility(View.GONE);
    }

    private void hideInCallUiElements() {
        mVideoCallFinishButton.setVisibility(View.GONE);
    }

    private void showInCallButtons() {
        mVideoCallFinishButton.setVisibility(View.VISIBLE);
        mVideocallBottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Posts an ongoing, low-importance notification under a fixed id. Creating a channel that
     * already exists makes no duplicate, so repeated launches are harmless.
     */
    private Notification showVideoCallNotificationSticky() {
        // notification
        Intent intent = new Intent(this, VideoCallIncomingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The action restarts this screen in a fresh task with no extras, so that launch joins no
        // session.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,0);
        Timber.d("showVideoCallNotificationSticky");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATIONS_CHANNEL_ID, NOTIFICATIONS_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_stat)
                .setLargeIcon(null)
                .setOngoing(true)
                .addAction(R.drawable.ic_stat, getString(R.string.video_call), contentIntent)
                .setContentTitle("Jane Sample");

        builder.setVibrate(new long[]{ -1 });
        builder.setSound(null);
        // A tap on the notification body brings a running instance to the front instead of
        // starting a new one.
        Intent resultIntent1 = new Intent( this, VideoCallIncomingActivity.class);
        resultIntent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, resultIntent1, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        notificationManager.notify(SERVICE_STATUS_NOTIFICATION_ID, notification);
        return notification;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The session exists only after permissions are granted with call data, so pausing and
        // resuming it are both guarded.
        if (mSession != null) {
            mSession.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mSession != null) {
            mSession.onResume();
        }

        // start ringtone if needed
        if (isIncomingCall && !isVideocallEstablished && mMediaPlayer != null) {
            startRingtone();
        }
    }

    @Override
    protected void injectDependencies(MainApplication application, ApplicationComponent applicationComponent) {
        // Fills the @Inject fields mAccountHelper and mContext.
        applicationComponent.inject(this);
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Lets EasyPermissions match the request code and invoke the @AfterPermissionGranted
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Uses the API key resource and the call's session id to build the session, then connects with
     * the callee token. The result arrives in onConnected.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Without call data (e.g. opened from the sticky notification) there is no session to join.
            if (mIncomingVideocall != null) {
                mSession = new Session.Builder(this, getResources().getString(R.string.tokbox_api_key), mIncomingVideocall.getSessionId()).build();
                // The listener is set before connect so the connection and stream callbacks reach
                // this activity.
                mSession.setSessionListener(this);
                mSession.connect(mIncomingVideocall.getTokenForCallee());
            }
        } else {
            EasyPermissions.requestPermissions(this, "This app needs access to your camera and mic to make video calls", RC_VIDEO_APP_PERM, perms);
        }
    }

    /**
     * Signals are only listened for once connected. If the call was already answered, the
     * publisher is built when missing and then published, because the publish in onAnswerClick may
     * have run before the connection existed.
     */
    @Override
    public void onConnected(Session session) {
        Timber.i("SessionListener - onConnected");
        if (mSession != null) {
            mSession.setSignalListener(this);
        }

        // if already accepted then continue, with the publisher onAnswerClick may have built
        if (isVideocallAccepted) {
            // Building a second publisher would add another preview view to the container.
            if (mLocalPublisher == null) {
                assembleLocalPublisher();
            }
            publishLocalUser();
        }

        // Posted on every connect and cancelled only in enableCallerStream or onDestroy.
        mHandler.postDelayed(finishIfConnectionTimeOut, CONNECTION_TIMEOUT); // run timeout
    }

    /**
     * Builds a camera and mic publisher, logs its events and shows its preview. Setting z-order on
     * top makes the GL surface draw over the caller's surface as the small view.
     */
    private void assembleLocalPublisher() {
        Timber.d("assembleLocalPublisher");
        // create Publisher
        mLocalPublisher = new Publisher.Builder(this).build();
        mLocalPublisher.setPublisherListener(new PublisherKit.PublisherListener() {
            @Override
            public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
                Timber.i("PublisherListener - onStreamCreated");
            }

            @Override
            public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
                Timber.i("PublisherListener - onStreamDestroyed");
            }

            @Override
            public void onError(PublisherKit publisherKit, OpentokError opentokError) {
                Timber.i("PublisherListener - onError %s", opentokError.getMessage());
            }
        });

        // add view to the screen
        mPublisherViewContainer.addView(mLocalPublisher.getView());

        // default view is small one
        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    private void publishLocalUser() {
        Timber.d("publishLocalUser");
        // With no session or publisher, nothing is sent.
        if (mSession != null && mLocalPublisher != null) {
            mSession.publish(mLocalPublisher);
        }
    }

    @Override
    public void onDisconnected(Session session) {
        Timber.i("SessionListener - onDisconnected");
    }

    /**
     * The first stream gets a subscriber with fill scaling. Before the answer it is only built;
     * onAnswerClick subscribes it through enableCallerStream.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Timber.i("SessionListener - onStreamReceived");
        if (mSubscriber == null) {
            mSubscriber = new Subscriber.Builder(this, stream).build();
            mSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);

            // if already accepted then continue
            if (isVideocallAccepted) {
                enableCallerStream();
            }
        }
    }

    /**
     * Subscribes and shows the caller, marking the call established. The connection timeout is
     * removed even when no subscriber exists yet.
     */
    private void enableCallerStream() {
        if (mSession != null && mSubscriber != null) {

            isVideocallEstablished = true;
            mSession.subscribe(mSubscriber);
            mSubscriberViewContainer.addView(mSubscriber.getView());
        }

        mHandler.removeCallbacks(finishIfConnectionTimeOut); // cancel timeout

    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Timber.i("SessionListener - onStreamDropped");
        // Clearing the reference lets the next onStreamReceived build a new subscriber.
        if (mSubscriber != null) {
            mSubscriber = null;
            mSubscriberViewContainer.removeAllViews();
        }
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Timber.i("SessionListener - onError %s", opentokError.getMessage());
    }

    /**
     * Restores the default layout: own preview in the publisher container drawn on top, caller in
     * the subscriber container. Requires mLocalPublisher to be set.
     */
    private void setPublisherFullScreen() {
        mSubscriberViewContainer.removeAllViews();
        mPublisherViewContainer.removeAllViews();
        isPublisherFullScreen = false;

        mPublisherViewContainer.addView(mLocalPublisher.getView());
        // add caller view only if there is a subscriber
        if (mSubscriber != null) {
            mSubscriberViewContainer.addView(mSubscriber.getView());
        }

        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    /**
     * Swaps the views and drops the preview's on-top z-order, so it no longer draws over the
     * caller. Also requires mLocalPublisher.
     */
    private void setSubscriberFullScreen() {
        mSubscriberViewContainer.removeAllViews();
        mPublisherViewContainer.removeAllViews();
        isPublisherFullScreen = true;

        if (mSubscriber != null) {
            mPublisherViewContainer.addView(mSubscriber.getView());
        }

        mSubscriberViewContainer.addView(mLocalPublisher.getView());

        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(false);
        }
    }

    /**
     * Always resets to the default layout first. In picture-in-picture it then hides the own
     * preview and the button, so only the caller's video remains. It dereferences mLocalPublisher
     * unguarded.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // on picture in picture mode change
        setPublisherFullScreen();
        if (isInPictureInPictureMode) {
            mPipActivityButton.setVisibility(View.GONE);
            mPublisherViewContainer.setVisibility(View.GONE);
            mLocalPublisher.getView().setVisibility(View.GONE);
        } else {
            mPipActivityButton.setVisibility(View.VISIBLE);
            mPublisherViewContainer.setVisibility(View.VISIBLE);
            mLocalPublisher.getView().setVisibility(View.VISIBLE);

            if (mLocalPublisher.getView() instanceof GLSurfaceView) {
                ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        Timber.i("onSignalReceived - signal: %s, sipId: %s", type, data);

        // A null lookup result is skipped, so unmatched signal types are ignored.
        VideoCallUtils.OpentokSignalType signalType = VideoCallUtils.OpentokSignalType.get(type);
        if (null != signalType) {
            switch (signalType) {
                // The peer ended the call, so the screen disconnects and finishes without calling
                // the finish path.
                case CALL_CLOSED:
                    if (mSession != null) {
                        mSession.disconnect();
                    }
                    UIHelper.showCustomToast(getString(R.string.video_call_terminated), this);
                    finish();
                    break;
                // Goes through the finish path, which signals back CALL_CANCELLED, or CALL_CLOSED
                // once established.
                case CALL_CANCELLED:
                    UIHelper.showCustomToast(getString(R.string.video_call_cancelled), this);
                    onVideoCallFinishClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cleanup is inside try so any failure is logged and reported instead of crashing. Callbacks
     * are removed first so a pending timeout cannot call the finish path afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            mHandler.removeCallbacksAndMessages(null); // cancel timeouts
            stopRingtone();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(SERVICE_STATUS_NOTIFICATION_ID);

            // incoming call neither accepted nor rejected: show lost call notification
            if (mIncomingVideocall != null && !isVideocallAccepted && !isVideocallRejected) {
                Timber.d("videocall lost");
                FirebaseNotificationsService.showLostVideoCallNotification(mIncomingVideocall, this);
            }

            // finish video call
            if (mSession != null) {
                // Tells the peer the call is closed, using the selected person's user id, before
                // disconnecting.
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), getAccountHelper().getSelectedPersonUserId());
                mSession.disconnect();
            }

        } catch (Exception exception) {
            Timber.e(exception);
            getCrashLogger().logException(exception);
        }
    }

    /**
     * Callers must ensure mMediaPlayer is not null; the ringtone loops until stopRingtone runs.
     */
    private void startRingtone() {
        mMediaPlayer.setLooping(true); // Set looping
        mMediaPlayer.start();
    }

    private void stopRingtone() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    @OnClick(R.id.pip_activity_button)
    protected void onPipActivityButtonClick() {
        // Picture-in-picture needs API 26, so older devices do nothing on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(9, 16))   // 9:16 portrait video
                    .build();
            enterPictureInPictureMode(params);
        }
    }

    /**
     * Back is swallowed, so it neither leaves nor ends the call.
     */
    @Override
    public void onBackPressed() {
        // nothing to do
    }

    /**
     * Fades the finish button and bottom panel in only when hidden, so repeated taps do not replay
     * the animation.
     */
    private void showIncallButtonsFiveSeconds() {
        if (!isUIVisible) {
            isUIVisible = true;
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mVideoCallFinishButton, this, 0);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mVideocallBottomPanel, this, 0);
        }
    }

    /**
     * Mirror of the show method; it animates out only when the controls are visible.
     */
    private void hideIncallButtons() {
        if (isUIVisible) {
            isUIVisible = false;
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear, mVideoCallFinishButton, this, 0);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear, mVideocallBottomPanel, this, 0);
        }
    }

    @OnClick(R.id.publisher_container)
    protected void onPublisherContainerClick() {
        // No own preview to swap before the call is answered.
        if (mLocalPublisher == null) {
            return;
        }

        // Each tap flips between the two layouts.
        if (isPublisherFullScreen) {
            setPublisherFullScreen();
        } else {
            setSubscriberFullScreen();
        }
    }

    /**
     * Shared exit for the finish button, reject, both timeouts and CALL_CANCELLED. Example: before
     * a stream is subscribed, the peer gets CALL_CANCELLED with the user id; after, CALL_CLOSED.
     * Without a session it just finishes.
     */
    @OnClick(R.id.videocall_finish_button)
    protected void onVideoCallFinishClick () {
        Timber.d("onVideoCallFinishClick");
        if (mSession != null) {
            if (isVideocallEstablished) {
                Timber.d("sendSignal %s", VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal());
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), mAccountHelper.getUserId());
            } else {
                Timber.d("sendSignal %s", VideoCallUtils.OpentokSignalType.CALL_CANCELLED.getSignal());
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CANCELLED.getSignal(), mAccountHelper.getUserId());
            }
            mSession.disconnect();
        }
        finish();
    }

    @OnClick(R.id.videocall_answer_button)
    protected void onAnswerClick() {
        // A callee accepted an incoming videocall
        Timber.d("onAnswerClick");
        try {
            mPipActivityButton.setVisibility(View.VISIBLE);

            // The accepted flag is set before building the publisher, so callbacks that arrive
            // later continue the call.
            mHandler.removeCallbacks(finishIfNotAnswered); // cancel timeout
            isVideocallAccepted = true;
            stopRingtone();
            hideIncomingCallButtons();
            showInCallButtons();

            assembleLocalPublisher();
            publishLocalUser();
            enableCallerStream();

            // After 3 * 1000 = 3000 ms the controls fade out; forcing isUIVisible to true first
            // makes hideIncallButtons animate.
            new Handler().postDelayed(() -> {
                        isUIVisible = true;
                        hideIncallButtons();
                    },
                    1000 * 3);

        } catch (Exception exception) {
            Timber.e(exception);
            getCrashLogger().logException(exception);
        }
    }

    /**
     * A call that was never answered has no established stream, so the peer receives
     * CALL_CANCELLED.
     */
    @OnClick(R.id.videocall_reject_button)
    protected void onRejectClick() {
        isVideocallRejected = true; // for not to show videocall lost notification
        stopRingtone();
        onVideoCallFinishClick();
    }

    /**
     * Tapping the caller's video toggles the in-call controls.
     */
    @OnClick({R.id.subscriber_container})
    protected void onSubscriberContainerClick() {
        if (!isUIVisible) {
            showIncallButtonsFiveSeconds();
        } else {
            hideIncallButtons();
        }
    }

    @OnClick(R.id.videocall_camera_switch_button)
    protected void onCameraSwitchClick() {
        // Taps on the hidden controls are ignored.
        if (!isUIVisible) {
            return;
        }

        if (mLocalPublisher != null) {
            mLocalPublisher.cycleCamera();
        }
    }

    @OnClick(R.id.videocall_cam_on_off_button)
    protected void onCameraOnOffClick() {
        if (!isUIVisible) {
            return;
        }

        if (mLocalPublisher != null) {
            // Example: with video on, a tap turns it off, sets ic_video_on and tints the icon with
            // the finish colour; another tap shows ic_video_off in white.
            mLocalPublisher.setPublishVideo(!mLocalPublisher.getPublishVideo());
            mCameraOnOffButton.setImageResource(mLocalPublisher.getPublishVideo() ? R.mipmap.ic_video_off : R.mipmap.ic_video_on);
            if (mLocalPublisher.getPublishVideo()) {
                mCameraOnOffButton.setColorFilter(ContextCompat.getColor(mContext, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                mCameraOnOffButton.setColorFilter(ContextCompat.getColor(mContext, R.color.videocall_finish_color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @OnClick(R.id.videocall_mic_on_off_button)
    protected void onMicOnOffClick() {
        // Unlike the camera buttons, this one has no visibility check; a tap flips audio and sets
        // icon and tint the same way.
        if (mLocalPublisher != null) {
            mLocalPublisher.setPublishAudio(!mLocalPublisher.getPublishAudio());
            mMicroOnOffButton.setImageResource(mLocalPublisher.getPublishAudio() ? R.mipmap.ic_mic_off : R.mipmap.ic_mic_on);
            if (mLocalPublisher.getPublishAudio()) {
                mMicroOnOffButton.setColorFilter(ContextCompat.getColor(mContext, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                mMicroOnOffButton.setColorFilter(ContextCompat.getColor(mContext, R.color.videocall_finish_color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}

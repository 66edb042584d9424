/*
 * Runs the caller's side of a one-to-one video call. When it is started with a contact extra, it
 * plays a ringing tone, checks camera and mic permissions, shows the local camera preview and asks
 * the backend to create a call. The session id and caller token in the reply open an OpenTok
 * session, and its listener callbacks drive the rest. Once connected, it publishes the local
 * stream and starts an answer timeout; the first remote stream or a CALL_ACCEPTED signal marks the
 * call established, while CALL_CLOSED, CALL_CANCELLED and CALL_TIMEOUT signals end the screen
 * after a short delay. The flags isVideocallEstablished, isUIVisible and isPublisherFullScreen,
 * together with the two view containers between which the local and remote views are moved, link
 * the layout methods, click handlers and signal handling.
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
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewVideocallForm;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class VideoCallCallingActivity extends BaseActivity implements Session.SessionListener, Session.SignalListener {

    /**
     * Channel id for the ongoing call notification, registered on API 26 and above in
     * showVideoCallNotificationSticky before the notification is built.
     */
    public static final String NOTIFICATIONS_CHANNEL_ID = "com.evbevan.android.apps.szosa.caregivers.videocall";
    private static final CharSequence NOTIFICATIONS_CHANNEL_NAME = "Video call";
    public static final String ARG_INCOMING_VIDEOCALL = "ARG_INCOMING_VIDEOCALL";
    private static final int VIDEOCALL_PERMISSIONS_REQUEST_CODE = 124;
    private static final String ARG_CONTACT = "ARG_CONTACT";
    /**
     * 30 * 1000 = 30000 milliseconds, the delay that onConnected passes to postDelayed before
     * finishIfConnectionTimeOut runs.
     */
    private static final int CONNECTION_TIMEOUT = 30 * 1000;
    /**
     * Both notification builders post under this id and onDestroy cancels it, so a later notify
     * replaces an earlier notification instead of adding a second one.
     */
    private final int VIDEOCALL_STATUS_NOTIFICATION_ID = 100;

    @Inject SchedulerProvider scheduler;
    @Inject ApiClient apiClient;
    @Inject AccountHelper accountHelper;
    @Inject Context mContext;

    @BindView(R.id.publisher_container) FrameLayout mPublisherViewContainer;
    @BindView(R.id.subscriber_container) FrameLayout mSubscriberViewContainer;
    @BindView(R.id.videocall_info_panel) View mVideoCallInfoPanel;
    @BindView(R.id.videocall_status) TextView mVideoCallStatus;
    @BindView(R.id.videocall_user_image) ImageView mVideoCallUserImage;
    @BindView(R.id.videocall_user_name) TextView mVideoCallUserName;
    @BindView(R.id.videocall_mic_on_off_button) ImageView mMicroOnOffButton;
    @BindView(R.id.videocall_cam_on_off_button) ImageView mCameraOnOffButton;
    @BindView(R.id.videocall_bottom_panel) View mBottomPanel;
    @BindView(R.id.pip_activity_button) View mPipActivityButton;
    @BindView(R.id.videocall_finish_button) View mVideoCallFinishButton;

    private Session mSession;
    private Publisher mLocalPublisher;
    private Subscriber mSubscriber;
    /**
     * Set to true only by setSubscriberFullScreen; onPublisherContainerClick reads it to decide
     * which layout to switch to next.
     */
    private boolean isPublisherFullScreen = false;
    /**
     * Tracks whether the finish button and bottom panel are shown; the camera buttons ignore
     * clicks while it is false.
     */
    private boolean isUIVisible = false;
    /**
     * Becomes true on the first remote stream or on CALL_ACCEPTED; it stops the ringing loop,
     * chooses between the ended and rejected text, and enables showing and hiding the controls.
     */
    private boolean isVideocallEstablished = false;
    /**
     * Created along with the activity on the main thread, so the timeout runnable posted here runs
     * on the UI thread where it can touch views.
     */
    private Handler mHandler = new Handler();
    // Ends the call when the other side has not answered in time
    private Runnable finishIfConnectionTimeOut = () -> {
        Timber.d("finishIfConnectionTimeOut");
        disconnectAndFinish();
    };
    private ApiContact mCalledContact;
    private MediaPlayer mRingingMediaPlayer;
    /**
     * Starts as an empty subscription so onDestroy can unsubscribe without a null check, even when
     * no request was made.
     */
    private Subscription mCreateCallSubscription = Subscriptions.empty();

    /**
     * This intent carries no contact, so a newly created instance finishes in onCreate. CLEAR_TOP
     * with SINGLE_TOP brings an existing instance at the top of the task forward instead of
     * creating a new one.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, VideoCallCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    /**
     * The contact is read back with getSerializable in onCreate, so it has to travel as a
     * Serializable extra.
     */
    public static Intent newIntent(Context context, ApiContact calledContact) {
        Intent intent = new Intent(context, VideoCallCallingActivity.class);
        intent.putExtra(ARG_CONTACT, calledContact);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videocall_demo_activity);
        // Lets the call screen wake the device, show over the lock screen and keep the display on
        // while the call lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // With no contact there is no one to call, so the screen closes at once. Ringing starts
        // before the permission check, so the tone also plays while the permission dialog is
        // shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(ARG_CONTACT) != null) {
            mCalledContact = (ApiContact) getIntent().getExtras().getSerializable(ARG_CONTACT);
            startRingingTone();
            makeVideoCallIfPermissionsGranted();
        } else {
            finish();
        }
    }

    @AfterPermissionGranted(VIDEOCALL_PERMISSIONS_REQUEST_CODE)
    private void makeVideoCallIfPermissionsGranted() {
        // All three permissions are needed. If any is missing, the rationale dialog appears and
        // this method runs again through the annotation after the user grants them.
        String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            mPipActivityButton.setVisibility(View.VISIBLE);
            // The publisher must exist before makeVideoCall, because onConnected and
            // enableCallerStream both use mLocalPublisher.
            assembleLocalPublisher();
            showCalledUserInfo();
            showUIControls();
            makeVideoCall();
        } else {
            EasyPermissions.requestPermissions(this, "This app needs access to your camera and mic to make video calls",
                    VIDEOCALL_PERMISSIONS_REQUEST_CODE, permissions);
        }
    }

    private void showCalledUserInfo() {
        mVideoCallStatus.setText(getString(R.string.calling).toUpperCase());
        // The name shown comes from the account's selected person, not from mCalledContact.
        mVideoCallUserName.setText(accountHelper.getSelectedPersonName());

        // The avatar URL is signed with the auth token through getAuthenticatedUrl. A contact with
        // no avatar gets the bundled logo, and both images are cropped to a circle.
        if (mCalledContact != null && !TextUtils.isEmpty(mCalledContact.getAvatar())) {
            Glide.with(this).load(AndroidUtils.ImageUtils.getAuthenticatedUrl(mCalledContact.getAvatar(), accountHelper.getAuthToken())).circleCrop().into(mVideoCallUserImage);
        } else {
            Glide.with(this).load(R.drawable.szosa_big_logo).circleCrop().into(mVideoCallUserImage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions so it can call the method annotated with this
        // request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void startRingingTone() {
        try {
            // Any exception thrown here, including one caused by a null player from
            // MediaPlayer.create, is logged and reported, and the call continues without a tone.
            mRingingMediaPlayer = MediaPlayer.create(this, R.raw.tone);
            mRingingMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Loops the tone: each completed playback starts it again until the call is
                    // established or stopRingingTone has cleared the field.
                    if (mRingingMediaPlayer != null && !mRingingMediaPlayer.isPlaying() && !isVideocallEstablished) {
                        mRingingMediaPlayer.start();
                    }
                }
            });
            mRingingMediaPlayer.start();
        } catch (Exception e) {
            Timber.e(e);
            getCrashLogger().logException(e);
        }
    }

    private void stopRingingTone() {
        if (mRingingMediaPlayer != null) {
            // After release the field is set to null, so the completion listener stops looping and
            // a second call to this method does nothing.
            mRingingMediaPlayer.stop();
            mRingingMediaPlayer.release();
            mRingingMediaPlayer = null;
        }
    }

    private void makeVideoCall() {
        final VideoCallCallingActivity activity = this;
        // The request pairs the account's user id with the selected person's user id. It runs on
        // the background scheduler and delivers results on the main thread, because the callbacks
        // touch the session and views.
        mCreateCallSubscription = apiClient.createVideoCall(new NewVideocallForm(accountHelper.getUserId(), accountHelper.getSelectedPersonUserId()))
                .subscribeOn(this.scheduler.backgroundThread())
                .observeOn(this.scheduler.mainThread())
                .subscribe(response -> {
                    Timber.d(response.toString());
                    // Builds the session from the API key resource and the returned session id,
                    // then connects with the caller token; progress arrives through this
                    // activity's SessionListener methods.
                    mSession = new Session.Builder(activity, getResources().getString(R.string.tokbox_api_key), response.getData().getSessionId()).build();
                    mSession.setSessionListener(activity);
                    mSession.connect(response.getData().getTokenForCaller());

                }, error -> disconnectAndFinish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSession != null) {
            // Passes the activity lifecycle on to the SDK session; this is skipped until the
            // create-call response has built the session.
            mSession.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSession != null) {
            mSession.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the tone, cancels any pending timeout so it does not fire after destroy, and
            // drops a pending create-call request so its callback cannot build a session.
            stopRingingTone();
            mHandler.removeCallbacks(finishIfConnectionTimeOut);
            mCreateCallSubscription.unsubscribe();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(VIDEOCALL_STATUS_NOTIFICATION_ID);

            // Tells the other side the call is closed, with the selected person's user id as data,
            // then disconnects. Exceptions anywhere in this cleanup are logged instead of
            // crashing.
            if (mSession != null) {
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), accountHelper.getSelectedPersonUserId());
                mSession.disconnect();
            }

        } catch (Exception e) {
            Timber.e(e);
            getCrashLogger().logException(e);
        }
    }

    /**
     * Posts a high-priority notification on the channel id CHANNEL_ID. Its tap and its action both
     * open this activity in a new, cleared task with no contact extra.
     */
    private void showVideoCallNotification() {
        final String CHANNEL_ID = "CHANNEL_ID";

        Intent yesReceive = new Intent(this, VideoCallCallingActivity.class);
        yesReceive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent yesPIntent = PendingIntent.getActivity(this, 0, yesReceive, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle("My notification")
                .setContentText("Hello World!")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false)
                .setCategory("CATEGORY")
                .setContentIntent(yesPIntent)
                .addAction(R.mipmap.ic_finish_call, getString(R.string.finish), yesPIntent)
                .setAutoCancel(false);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        notificationManager.notify(VIDEOCALL_STATUS_NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Builds an ongoing, low-importance notification, creates its channel first on API 26 and
     * above, posts it under the shared id and returns it.
     */
    private Notification showVideoCallNotificationSticky() {
        Intent yesReceive = new Intent(this, VideoCallCallingActivity.class);
        yesReceive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent yesPIntent = PendingIntent.getActivity(this, 0, yesReceive, 0);

        Timber.d("showVideoCallNotificationSticky");

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(NOTIFICATIONS_CHANNEL_ID, NOTIFICATIONS_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId());

        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder
                .setSmallIcon(R.drawable.ic_video_call_notification)
                .setLargeIcon(null)
                .setOngoing(true)
                .addAction(R.mipmap.ic_finish_call, getString(R.string.finish), yesPIntent)
                .setContentTitle("Alex Sample");
        builder.setVibrate(new long[]{-1});
        builder.setSound(null);

        // A tap on the notification body uses REORDER_TO_FRONT, so it brings an existing instance
        // of this activity forward instead of starting a cleared task.
        final Intent emptyIntent = new Intent(this, VideoCallCallingActivity.class);
        emptyIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        notificationManager.notify(VIDEOCALL_STATUS_NOTIFICATION_ID, notification);

        return notification;
    }

    private void showUIControls() {
        // The flag makes this run once; before the call is established, only the finish button is
        // revealed.
        if (!isUIVisible) {
            isUIVisible = true;
            mVideoCallFinishButton.setVisibility(View.VISIBLE);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mVideoCallFinishButton, this, 0);
        }
    }

    /**
     * Does nothing until the call is established. After that, it plays the appear animation on the
     * finish button and bottom panel and sets the flag.
     */
    private void showUIElementsFiveSeconds() {
        if (!isVideocallEstablished) {
            return;
        }
        if (!isUIVisible) {
            isUIVisible = true;
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mVideoCallFinishButton, this, 0);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mBottomPanel, this, 0);
        }
    }

    /**
     * Counterpart of showUIElementsFiveSeconds: it also does nothing before the call is
     * established, and it runs the disappear animation and clears the flag.
     */
    private void hideUIElements() {
        if (!isVideocallEstablished) {
            return;
        }
        if (isUIVisible) {
            isUIVisible = false;
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear, mVideoCallFinishButton, this, 0);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear, mBottomPanel, this, 0);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear, mBottomPanel, this, 0);
        }
    }

    @Override
    protected void injectDependencies(MainApplication application, ApplicationComponent applicationComponent) {
        // Fills the @Inject fields (scheduler, API client, account helper, context) from the
        // application component.
        applicationComponent.inject(this);
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {
    }

    @Override
    public void onConnected(Session session) {
        Timber.i("SessionListener - onConnected");
        // The signal listener is registered only after the session connects, so CALL_* signals
        // reach onSignalReceived from this point on.
        if (mSession != null) {
            mSession.setSignalListener(this);
            mBottomPanel.setVisibility(View.VISIBLE);
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mBottomPanel, this, 0);
        }
        publishLocalUser();

        // From here the callee has 30000 ms. A remote stream or CALL_ACCEPTED cancels this
        // runnable; otherwise it ends the call.
        mHandler.postDelayed(finishIfConnectionTimeOut, CONNECTION_TIMEOUT);
    }

    private void publishCurrentUserPreview() {
        // Puts the local preview into the subscriber container with its surface below other
        // windows, then publishes it.
        mSubscriberViewContainer.addView(mLocalPublisher.getView());
        mLocalPublisher.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL);
        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(false);
        }

        mSession.publish(mLocalPublisher);
    }

    @Override
    public void onDisconnected(Session session) {
        Timber.i("SessionListener - onDisconnected");
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Timber.i("SessionListener - onStreamReceived");
        // Only the first stream is subscribed; later streams are ignored while mSubscriber is set.
        if (mSubscriber == null) {
            isVideocallEstablished = true;
            stopRingingTone();
            mHandler.removeCallbacks(finishIfConnectionTimeOut);

            mSubscriber = new Subscriber.Builder(this, stream)
                    .build();
            mSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL);
            mVideoCallInfoPanel.setVisibility(View.GONE);
            hideUIElements();
            enableCallerStream();
        }
    }

    /**
     * Moves the remote view into the subscriber container and the local preview into the publisher
     * container. setZOrderOnTop(true) places the local GL surface above the window, so it draws
     * over the remote video.
     */
    private void enableCallerStream() {
        mSubscriberViewContainer.removeAllViews();

        if (mSession != null && mSubscriber != null) {
            mSession.subscribe(mSubscriber);
            mSubscriberViewContainer.addView(mSubscriber.getView());
        }

        mPublisherViewContainer.removeAllViews();
        // Depends on mLocalPublisher being non-null, which holds because assembleLocalPublisher
        // runs before the call is made.
        mPublisherViewContainer.addView(mLocalPublisher.getView());
        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Timber.i("SessionListener - onStreamDropped");
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Timber.i("SessionListener - onError %s", opentokError.getMessage());
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        Timber.i("onSignalReceived - signal: %s, sipId: %s", type, data);

        VideoCallUtils.OpentokSignalType signalType = VideoCallUtils.OpentokSignalType.get(type);

        // Enum values with no case below are ignored.
        switch (signalType) {
            case CALL_ACCEPTED:
                // Has the same effect as a stream arriving, except that only the local preview
                // goes back into the publisher container; the remote view appears later in
                // onStreamReceived.
                isVideocallEstablished = true;
                mHandler.removeCallbacks(finishIfConnectionTimeOut);
                stopRingingTone();
                mVideoCallInfoPanel.setVisibility(View.GONE);
                hideUIElements();
                setPublisherPreviewScreen();
                break;
            case CALL_CLOSED:
                // Shows the ended status with the controls hidden and the local preview removed,
                // then waits 2500 ms before disconnecting and finishing, so the user can read the
                // message.
                mVideoCallStatus.setText(getString(R.string.video_call_ended));
                mVideoCallInfoPanel.setVisibility(View.VISIBLE);
                mVideoCallFinishButton.setVisibility(View.GONE);
                mBottomPanel.setVisibility(View.GONE);
                mPublisherViewContainer.removeAllViews();
                new Handler().postDelayed(() -> {
                    disconnectAndFinish();
                }, 2500);
                break;
            case CALL_TIMEOUT:
                // Ends the call after 1000 ms without changing the status text.
                new Handler().postDelayed(() -> {
                    disconnectAndFinish();
                }, 1000);
                break;
            case CALL_CANCELLED:
                // Before the call is established, a cancel means the callee declined, so it shows
                // the rejected text; after that, it shows the ended text.
                if (isVideocallEstablished) {
                    mVideoCallStatus.setText(getString(R.string.video_call_ended));
                } else {
                    mVideoCallStatus.setText(getString(R.string.video_call_rejected));
                }
                mVideoCallInfoPanel.setVisibility(View.VISIBLE);
                mVideoCallFinishButton.setVisibility(View.GONE);
                mBottomPanel.setVisibility(View.GONE);
                mPublisherViewContainer.removeAllViews();
                new Handler().postDelayed(() -> {
                    disconnectAndFinish();
                }, 2500);
                break;
        }
    }

    /**
     * Local view goes into the publisher container and remote view into the subscriber container,
     * with the local surface on top. Clearing the flag means the next publisher-container click
     * calls setSubscriberFullScreen.
     */
    private void setPublisherFullScreen() {
        mSubscriberViewContainer.removeAllViews();
        mPublisherViewContainer.removeAllViews();

        isPublisherFullScreen = false;

        mPublisherViewContainer.addView(mLocalPublisher.getView());

        if (mSubscriber != null) {
            mSubscriberViewContainer.addView(mSubscriber.getView());
        }
        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    /**
     * Only the local preview is placed, in the publisher container; the subscriber container stays
     * empty until a stream is subscribed.
     */
    private void setPublisherPreviewScreen() {
        mSubscriberViewContainer.removeAllViews();

        mPublisherViewContainer.removeAllViews();
        isPublisherFullScreen = false;

        mPublisherViewContainer.addView(mLocalPublisher.getView());

        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    /**
     * Swaps the two views: the remote view goes into the publisher container and the local view
     * into the subscriber container, with the local surface no longer on top. The flag set here
     * makes the next click swap them back.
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

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // The layout is reset first. In picture-in-picture mode the local preview and the PiP
        // button are hidden, so only the remote video shows; on return they are restored with the
        // local surface on top.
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

    /**
     * Order: detach views, stop and destroy the publisher, send CALL_CLOSED and disconnect, then
     * finish. This can be reached from the timeout, a failed call request and delayed signal
     * handlers.
     */
    private void disconnectAndFinish() {
        mSubscriberViewContainer.removeAllViews();
        mPublisherViewContainer.removeAllViews();
        if (mLocalPublisher != null) {
            // Video publishing is turned off before destroy, so the local camera stops sending
            // before the session disconnects.
            mLocalPublisher.setPublishVideo(false);
            mLocalPublisher.destroy();
        }

        if (mSession != null) {
            // The signal data is the selected person's user id, whereas the finish button sends
            // the account's own user id.
            mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), accountHelper.getSelectedPersonUserId());
            mSession.disconnect();
        }
        this.finish();
    }

    private void assembleLocalPublisher() {
        Timber.d("assembleLocalPublisher");
        // Builds the publisher with the injected context and shows it in the publisher container,
        // above the window.
        mLocalPublisher = VideoCallUtils.getLocalPublisher(mContext);
        mPublisherViewContainer.addView(mLocalPublisher.getView());
        if (mLocalPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(true);
        }
    }

    private void publishLocalUser() {
        Timber.d("publishLocalUser");
        // Runs only once both the session and the publisher exist. The local view moves to the
        // subscriber container as the main view until enableCallerStream moves it back after a
        // stream arrives.
        if (mSession != null && mLocalPublisher != null) {
            mSession.publish(mLocalPublisher);
            mLocalPublisher.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL);
            mSubscriberViewContainer.removeAllViews();
            mPublisherViewContainer.removeAllViews();

            isPublisherFullScreen = false;

            mSubscriberViewContainer.addView(mLocalPublisher.getView());

            if (mLocalPublisher.getView() instanceof GLSurfaceView) {
                ((GLSurfaceView) mLocalPublisher.getView()).setZOrderOnTop(false);
            }
        }
    }

    @OnClick(R.id.pip_activity_button)
    protected void onPipActivityButtonClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Available only on API 26 and above, with a portrait 9:16 window; on older versions
            // the click does nothing.
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(9, 16)).build());
        }
    }

    @OnClick(R.id.publisher_container)
    protected void onPublisherContainerClick() {
        // Switches between the two layouts, using the flag that the layout methods set.
        if (isPublisherFullScreen) {
            setPublisherFullScreen();
        } else {
            setSubscriberFullScreen();
        }

    }

    @OnClick(R.id.subscriber_container)
    protected void onSubscriberContainerClick() {
        // A tap on the main video area toggles the controls; both paths do nothing before the call
        // is established.
        if (!isUIVisible) {
            showUIElementsFiveSeconds();
        } else {
            hideUIElements();
        }
    }

    @OnClick(R.id.videocall_finish_button)
    protected void onVideoCallFinishClick() {
        if (mSession != null) {
            // Sends CALL_CLOSED if the call is established and CALL_CANCELLED if it is still
            // ringing, with the account's user id as data, then disconnects.
            if (isVideocallEstablished) {
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), getAccountHelper().getUserId());
            } else {
                mSession.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CANCELLED.getSignal(), getAccountHelper().getUserId());
            }

            mSession.disconnect();
        }
        if (mLocalPublisher != null) {
            mLocalPublisher.destroy();
        }
        finish();
    }

    /**
     * The empty body turns off the back button, so the call ends only through the finish button, a
     * signal, the timeout or a failed request.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.videocall_camera_switch_button)
    protected void onCameraSwitchClick() {
        // Camera clicks are ignored while the controls are hidden.
        if (!isUIVisible) return;

        if (mLocalPublisher != null) {
            mLocalPublisher.cycleCamera();
        }
    }

    @OnClick(R.id.videocall_cam_on_off_button)
    protected void onCameraOnOffClick() {
        if (!isUIVisible) return;

        if (mLocalPublisher != null) {
            // Flips video publishing. While publishing, the button shows the video-off icon tinted
            // white; otherwise it shows the video-on icon in the finish colour.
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

        if (mLocalPublisher != null) {
            // Flips audio publishing with the same icon and tint scheme as the camera button, but
            // without the visibility guard, so it also works while the controls are hidden.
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

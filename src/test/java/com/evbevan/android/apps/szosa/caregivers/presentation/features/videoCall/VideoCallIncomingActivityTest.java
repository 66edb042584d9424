/*
 * Robolectric tests of the incoming video call screen, run end to end against a local API server.
 * Each test prepares the device and signs in, then ring() creates a call on the server, joins an
 * OtherDevice as the caller and publishes its stream, and delivers the push through
 * FirebaseNotificationsService, which starts the incoming activity. Tests then click the screen's
 * buttons and wait for effects that either the caller sees (its streams and signals) or the screen
 * shows (views, toasts, notifications). The caller field is shared, and each ring() replaces it,
 * so a test that rings several times checks only the latest caller.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import static com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FirebaseNotificationsService;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivityTest.OtherDevice;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import java.time.Duration;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An incoming call, opened by its push: answering, rejecting, the caller ending, no answer. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallIncomingActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private final LocalApiServer server = TestApp.startServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These strings are matched against caller.signals. The caller sends callClosed to end an
     * answered call, and callCancelled travels both ways: from the caller to cancel, and from the
     * callee on reject or timeout.
     */
    private final String callClosed = VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal();
    private final String callCancelled = VideoCallUtils.OpentokSignalType.CALL_CANCELLED.getSignal();
    private OtherDevice caller;

    @Before
    public void setUp() {
        VideoCallCallingActivityTest.prepareDevice();
        TestApp.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void answeringPublishesSubscribesToTheCallerAndShowsTheCall() {
        VideoCallIncomingActivity incoming = ring().get();
        // Before answering there is no own preview in the publisher container, so this click must
        // leave the ringing buttons in place.
        click(incoming.findViewById(R.id.publisher_container));      // no own preview yet: nothing to swap
        assertTrue(incoming.findViewById(R.id.videocall_incoming_buttons).isShown());
        click(incoming.findViewById(R.id.videocall_answer_button));
        // Exactly one stream on the caller's side means the callee published once after answering.
        TestApp.waitFor(() -> caller.streams.size() == 1);

        assertFalse(incoming.findViewById(R.id.videocall_incoming_buttons).isShown());
        assertFalse(incoming.findViewById(R.id.videocall_info_panel).isShown());
        assertTrue(incoming.findViewById(R.id.videocall_finish_button).isShown());
        // colour() tells the views apart by background: GRAY is the caller's subscriber view and
        // DKGRAY is the own publisher view, so these two lines prove which container holds which.
        assertEquals(Color.GRAY, colour(incoming, R.id.subscriber_container));     // the caller, large
        assertEquals(Color.DKGRAY, colour(incoming, R.id.publisher_container));    // own preview, small
        // The ringtone player is private, so it is read by reflection to check that answering
        // stopped it.
        assertFalse(((MediaPlayer) ReflectionHelpers.getField(incoming, "mMediaPlayer")).isPlaying());
    }

    @Test
    public void answeringBeforeTheSessionConnectsPublishesOneOwnPreview() {
        VideoCallIncomingActivity incoming = ring(true).get();
        // The wait ends at the first stream, and the next line then catches a second publish if
        // one has already arrived by then.
        TestApp.waitFor(() -> !caller.streams.isEmpty());
        assertEquals(1, caller.streams.size());
        assertEquals(Color.DKGRAY, colour(incoming, R.id.publisher_container));
        assertEquals(Color.GRAY, colour(incoming, R.id.subscriber_container));
    }

    @Test
    public void openedWithoutACallShowsTheOngoingNotification() {
        ActivityController<VideoCallIncomingActivity> screen =
            Robolectric.buildActivity(VideoCallIncomingActivity.class, VideoCallIncomingActivity.newIntent(app)).setup();
        // Opened without a call, the screen still posts exactly one notification.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        screen.pause().stop().destroy();
    }

    @Test
    public void answeredSideTogglesMicAndCameraCyclesTheCameraAndPipHidesTheOwnPreview() {
        VideoCallIncomingActivity incoming = ring().get();
        click(incoming.findViewById(R.id.videocall_answer_button));
        TestApp.waitFor(() -> caller.streams.size() == 1);
        Publisher publisher = ReflectionHelpers.getField(incoming, "mLocalPublisher");
        ImageView mic = incoming.findViewById(R.id.videocall_mic_on_off_button);
        ImageView cam = incoming.findViewById(R.id.videocall_cam_on_off_button);
        // The icons show the action a tap will take: while audio and video are on, they read off;
        // after each click the publisher stops sending and the icon flips to on.
        assertEquals(R.mipmap.ic_mic_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_video_off, shadowOf(cam.getDrawable()).getCreatedFromResId());

        click(mic);
        assertFalse(publisher.getPublishAudio());
        assertEquals(R.mipmap.ic_mic_on, shadowOf(mic.getDrawable()).getCreatedFromResId());
        click(cam);
        assertFalse(publisher.getPublishVideo());
        assertEquals(R.mipmap.ic_video_on, shadowOf(cam.getDrawable()).getCreatedFromResId());
        int camera = publisher.getCameraId();
        click(incoming.findViewById(R.id.videocall_camera_switch_button));
        // Only a change of camera id is required, not which camera is chosen.
        assertTrue(camera != publisher.getCameraId());

        click(incoming.findViewById(R.id.pip_activity_button));
        // The test calls the mode-change callback itself, so hiding the preview in
        // picture-in-picture and restoring it afterwards are both driven from this callback.
        incoming.onPictureInPictureModeChanged(true, new Configuration());
        assertFalse(incoming.findViewById(R.id.publisher_container).isShown());
        incoming.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(Color.DKGRAY, colour(incoming, R.id.publisher_container));
    }

    @Test
    public void rejectingSignalsTheCallerAndClosesWithoutAMissedCall() {
        ActivityController<VideoCallIncomingActivity> incoming = ring();
        click(incoming.get().findViewById(R.id.videocall_reject_button));
        TestApp.waitFor(() -> caller.signals.contains(callCancelled));
        assertTrue(incoming.get().isFinishing());
        incoming.pause().stop().destroy();
        // No notification is left after destroy: rejecting posts no missed call, and the ongoing
        // one is gone too.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void callerEndingOrCancellingClosesTheCallAndAnUnansweredCallTimesOutAsMissed() {
        VideoCallIncomingActivity answered = ring().get();
        click(answered.findViewById(R.id.videocall_answer_button));
        TestApp.waitFor(() -> caller.streams.size() == 1);
        // The payload is the same 201 that ring() passes to createCall.
        caller.session.sendSignal(callClosed, "201");
        TestApp.waitFor(answered::isFinishing);
        assertEquals("The video call has ended", ((TextView) ShadowToast.getLatestToast().getView()
            .findViewById(R.id.custom_toast_text)).getText().toString());

        VideoCallIncomingActivity cancelled = ring().get();
        caller.session.sendSignal(callCancelled, "201");
        TestApp.waitFor(cancelled::isFinishing);
        assertEquals("The video call was cancelled", ((TextView) ShadowToast.getLatestToast().getView()
            .findViewById(R.id.custom_toast_text)).getText().toString());

        ActivityController<VideoCallIncomingActivity> unanswered = ring();
        // Advances the main looper by 30 seconds of fake time, so the no-answer timeout fires at
        // or before that mark without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(unanswered.get().isFinishing());
        TestApp.waitFor(() -> caller.signals.contains(callCancelled));
        unanswered.pause().stop().destroy();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The missed-call notification is expected first in the list after the screen is
        // destroyed.
        Notification lost = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Missed video call", lost.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Ana calls: her device joins and publishes, the push arrives and opens the incoming screen. */
    private ActivityController<VideoCallIncomingActivity> ring() {
        return ring(false);
    }

    /** answerAtOnce: the callee answers before the session has connected. */
    private ActivityController<VideoCallIncomingActivity> ring(boolean answerAtOnce) {
        // The push below carries callee_id 100, which matches the second argument here.
        JsonObject call = server.createCall(201, 100);
        caller = new OtherDevice(call.get("session_id").getAsString());
        // The caller publishes before the push is sent, so its stream already exists by the time
        // the callee can subscribe.
        caller.session.publish(new Publisher.Builder(app).build());
        FirebaseNotificationsService service = Robolectric.setupService(FirebaseNotificationsService.class);
        service.onMessageReceived(new RemoteMessage.Builder("caregivers@fcm")
            .addData("id", call.get("id").getAsString()).addData("callee_id", "100").build());
        // The service starts the activity through the application, so the test waits for that
        // intent and builds the activity from it, which keeps the push's extras.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<VideoCallIncomingActivity> controller =
            Robolectric.buildActivity(VideoCallIncomingActivity.class, shadowOf(app).getNextStartedActivity());
        // This replays setup() step by step and clicks answer between resume and visible. The
        // looper has not run yet, so the session's connect callback is still pending; performClick
        // returning true shows that a click listener was set.
        if (answerAtOnce) {    // resumed, the connect not reported yet: the looper has not run
            controller.create().start().postCreate(null).resume();
            assertTrue(controller.get().findViewById(R.id.videocall_answer_button).performClick());
            controller.visible().topActivityResumed(true);
        } else {
            controller.setup();
        }
        // Waits until both devices have joined the session, so each test starts with a connected
        // call.
        TestApp.waitFor(() -> Session.members(call.get("session_id").getAsString()).size() == 2);
        return controller;
    }

    private static int colour(VideoCallIncomingActivity activity, int containerId) {
        FrameLayout container = activity.findViewById(containerId);
        // Exactly one child is required, so the colour names a single view, and a swap that left
        // two views or none fails here.
        assertEquals(1, container.getChildCount());
        return ((ColorDrawable) container.getChildAt(0).getBackground()).getColor();
    }
}

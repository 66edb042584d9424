/*
 * Exercises the outgoing video call started from the home screen's direct-call button through
 * VideoCallCallingActivity. The local server records each call it creates, and OtherDevice joins
 * the same session as the callee. placeCallFromHome() leaves a calling screen whose session
 * already has the caller connected, and establish() then has the callee publish until the info
 * panel hides. Tests read private state, such as the ringing player and the publisher, through
 * reflection, and use view colours to tell remote video from own video. Calls accumulate on the
 * server within a test, so each later call is read at its own index.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.google.gson.JsonObject;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Placing a call from the home screen, its end from either side, and the in-call controls. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallCallingActivityTest {

    private final LocalApiServer server = TestApp.startServer();

    @Before
    public void setUp() {
        prepareDevice();
    }

    /**
     * Grants what a device grants the app for calls, and gives the tone and ringtone a length so
     * that their loops play through the calls' timeouts.
     */
    public static void prepareDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Every source reports 60000 ms, longer than the 30 s no-answer timeout the tests run
        // through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void directCallFromHomeRingsCreatesTheCallAndConnectsWhenTheOtherSidePublishes() {
        VideoCallCallingActivity calling = placeCallFromHome();
        // Before the callee joins, the status reads CALLING…, the callee's name is shown and the
        // tone plays.
        assertEquals("CALLING…", text(calling, R.id.videocall_status));
        assertEquals("Ana López Vega", text(calling, R.id.videocall_user_name));
        assertTrue(tone(calling).isPlaying());
        // The avatar is loaded with Glide: the view's target tag holds the request, whose model is
        // the image URL built on the server's base URL.
        Object avatar = calling.findViewById(R.id.videocall_user_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(server.baseUrl() + "archivos/2", ReflectionHelpers.getField(avatar, "model").toString());

        JsonObject call = server.videocalls().get(0).getAsJsonObject();
        // The server's call record names caller and callee by user id and holds the session id
        // that both sides join.
        assertEquals(100, call.get("caller_user_id").getAsInt());
        assertEquals(201, call.get("callee_user_id").getAsInt());
        OtherDevice ana = new OtherDevice(call.get("session_id").getAsString());
        TestApp.waitFor(() -> ana.streams.size() == 1);   // the caller publishes on connecting
        // The callee publishing is what moves the caller to the connected layout, which shows as
        // the info panel going away.
        ana.session.publish(new Publisher.Builder(calling).build());
        TestApp.waitFor(() -> calling.findViewById(R.id.videocall_info_panel).getVisibility() == View.GONE);

        assertEquals(Color.GRAY, colour(only(calling, R.id.subscriber_container)));      // remote view, large
        assertEquals(Color.DKGRAY, colour(only(calling, R.id.publisher_container)));     // own preview, small
        assertEquals(null, ReflectionHelpers.getField(calling, "mRingingMediaPlayer"));   // tone stopped
    }

    @Test
    public void otherSideRejectingOrEndingClosesTheCallAndEndingHereSignalsThem() {
        // Rejected before answering.
        VideoCallCallingActivity calling = placeCallFromHome();
        OtherDevice ana = new OtherDevice(server.videocalls().get(0).getAsJsonObject().get("session_id").getAsString());
        TestApp.waitFor(() -> ana.streams.size() == 1);
        // The rejection is a CALL_CANCELLED signal carrying the callee's user id, 201, as in the
        // call record.
        ana.session.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CANCELLED.getSignal(), "201");
        TestApp.waitFor(() -> "Call rejected".equals(text(calling, R.id.videocall_status)));
        assertTrue(calling.findViewById(R.id.videocall_info_panel).isShown());
        // The screen stays up with the reason shown, and closes only once 2.5 s of looper time
        // have run.
        assertFalse(calling.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(calling.isFinishing());

        // Ended by the other side once established.
        VideoCallCallingActivity second = placeCallFromHome();
        // Index 1 is used because the first call of this test is still recorded at index 0.
        OtherDevice callee = establish(second, server.videocalls().get(1).getAsJsonObject());
        callee.session.sendSignal(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal(), "201");
        TestApp.waitFor(() -> "Call ended".equals(text(second, R.id.videocall_status)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(second.isFinishing());

        // Ended here once established: the other side gets callClosed.
        VideoCallCallingActivity third = placeCallFromHome();
        OtherDevice other = establish(third, server.videocalls().get(2).getAsJsonObject());
        // Tapping finish here both sends CALL_CLOSED to the other side and finishes at once,
        // without the delay seen when the other side ends.
        click(third.findViewById(R.id.videocall_finish_button));
        TestApp.waitFor(() -> other.signals.contains(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal()));
        assertTrue(third.isFinishing());

        // Not answered in 30 s: the call ends here and the other side gets callClosed.
        VideoCallCallingActivity fourth = placeCallFromHome();
        OtherDevice unanswered = new OtherDevice(server.videocalls().get(3).getAsJsonObject().get("session_id").getAsString());
        TestApp.waitFor(() -> unanswered.streams.size() == 1);
        // Advancing the clock 30 s while nobody publishes triggers the no-answer timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestApp.waitFor(() -> unanswered.signals.contains(VideoCallUtils.OpentokSignalType.CALL_CLOSED.getSignal()));
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void leavingBeforeTheCallIsCreatedConnectsNothingAndAFailedRequestEndsTheCall() throws InterruptedException {
        // Left before the server answers: the answer must not connect a session afterwards.
        TestApp.signIn(server, 1);
        Activity main = AppRunner.launch();
        TestApp.waitFor(() -> main.findViewById(R.id.home_direct_call_button) != null);
        click(main.findViewById(R.id.home_direct_call_button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Holding the server's monitor during setup and destroy keeps the create-call answer back
        // until the screen is destroyed, so the answer arrives at a dead screen.
        synchronized (server) {   // the server answers only after the screen is gone
            Robolectric.buildActivity(VideoCallCallingActivity.class, intent).setup().pause().stop().destroy();
        }
        TestApp.waitFor(() -> server.videocalls().size() == 1);
        String sessionId = server.videocalls().get(0).getAsJsonObject().get("session_id").getAsString();
        // The answer comes back on another thread and is then posted, so the sleep gives it time
        // to be queued before the looper runs.
        Thread.sleep(1000);   // time for the answer to reach the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // An empty session means the late answer did not connect the destroyed screen.
        assertTrue(Session.members(sessionId).isEmpty());

        // The request fails (no network): the calling screen closes instead of ringing on.
        server.stop();
        // With the server stopped, the same intent builds a screen whose create-call request
        // fails, and that screen must finish.
        VideoCallCallingActivity failed = Robolectric.buildActivity(VideoCallCallingActivity.class, intent).setup().get();
        TestApp.waitFor(failed::isFinishing);
    }

    @Test
    public void inCallButtonsToggleMicAndCameraCycleTheCameraAndPipHidesTheOwnPreview() {
        VideoCallCallingActivity calling = placeCallFromHome();
        establish(calling, server.videocalls().get(0).getAsJsonObject());
        Publisher publisher = ReflectionHelpers.getField(calling, "mLocalPublisher");
        ImageView mic = calling.findViewById(R.id.videocall_mic_on_off_button);
        ImageView cam = calling.findViewById(R.id.videocall_cam_on_off_button);

        click(calling.findViewById(R.id.subscriber_container));    // shows the controls
        // The icons show what a tap will do: while audio and video are on, the mic shows "mic off"
        // and the camera shows "video off".
        assertEquals(R.mipmap.ic_mic_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_video_off, shadowOf(cam.getDrawable()).getCreatedFromResId());
        // Each tap flips the publisher's flag and swaps the icon, and a second tap restores both.
        click(mic);
        assertFalse(publisher.getPublishAudio());
        assertEquals(R.mipmap.ic_mic_on, shadowOf(mic.getDrawable()).getCreatedFromResId());
        click(mic);
        assertTrue(publisher.getPublishAudio());
        assertEquals(R.mipmap.ic_mic_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        click(cam);
        assertFalse(publisher.getPublishVideo());
        assertEquals(R.mipmap.ic_video_on, shadowOf(cam.getDrawable()).getCreatedFromResId());
        click(cam);
        assertTrue(publisher.getPublishVideo());
        assertEquals(R.mipmap.ic_video_off, shadowOf(cam.getDrawable()).getCreatedFromResId());
        int camera = publisher.getCameraId();
        click(calling.findViewById(R.id.videocall_camera_switch_button));
        // Only a change of camera id is checked, not which camera is chosen.
        assertNotEquals(camera, publisher.getCameraId());

        click(calling.findViewById(R.id.pip_activity_button));
        // The test calls the mode callback itself after the button asks for picture-in-picture.
        calling.onPictureInPictureModeChanged(true, new Configuration());
        // In picture-in-picture the own preview is hidden and only the remote view remains;
        // leaving it brings the preview back.
        assertFalse(calling.findViewById(R.id.publisher_container).isShown());
        assertEquals(Color.GRAY, colour(only(calling, R.id.subscriber_container)));
        calling.onPictureInPictureModeChanged(false, new Configuration());
        assertTrue(calling.findViewById(R.id.publisher_container).isShown());
        assertEquals(Color.DKGRAY, colour(only(calling, R.id.publisher_container)));
    }

    /** Signed in with Ana chosen, taps the home screen's direct-call button; waits for the call. */
    private VideoCallCallingActivity placeCallFromHome() {
        // The count before the tap lets the helper wait for exactly one new call record and read
        // its session id.
        int calls = server.videocalls().size();
        TestApp.signIn(server, 1);
        Activity main = AppRunner.launch();
        // The button exists only after the home screen has loaded, so tapping any earlier could
        // find null.
        TestApp.waitFor(() -> main.findViewById(R.id.home_direct_call_button) != null);
        click(main.findViewById(R.id.home_direct_call_button));
        VideoCallCallingActivity calling = Robolectric.buildActivity(VideoCallCallingActivity.class,
            shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> server.videocalls().size() == calls + 1);
        String sessionId = server.videocalls().get(calls).getAsJsonObject().get("session_id").getAsString();
        // One member means the calling screen has connected to the session on its own.
        TestApp.waitFor(() -> Session.members(sessionId).size() == 1);
        return calling;
    }

    /** The called person joins and publishes; waits until the call is established. */
    private static OtherDevice establish(VideoCallCallingActivity calling, JsonObject call) {
        OtherDevice other = new OtherDevice(call.get("session_id").getAsString());
        // Waiting for the caller's stream first makes sure the callee publishes into a session
        // where the caller is already publishing.
        TestApp.waitFor(() -> other.streams.size() == 1);
        other.session.publish(new Publisher.Builder(calling).build());
        TestApp.waitFor(() -> calling.findViewById(R.id.videocall_info_panel).getVisibility() == View.GONE);
        return other;
    }

    private static MediaPlayer tone(Activity activity) {
        return ReflectionHelpers.getField(activity, "mRingingMediaPlayer");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View only(Activity activity, int containerId) {
        FrameLayout container = activity.findViewById(containerId);
        // Exactly one child is required, so the colour that is read belongs to the single attached
        // video view.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /** The stand-in's views: own preview dark grey, remote video grey. */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A tap; ButterKnife drops a second tap in the same looper turn, so the looper runs after it. */
    static void click(View view) {
        // performClick returns true only when a click listener handled the tap, so a view without
        // one fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other device in the session's room: connects, keeps the streams and signals it gets. */
    static final class OtherDevice implements Session.SessionListener, Session.SignalListener {
        final Session session;
        final List<Stream> streams = new ArrayList<>();
        final List<String> signals = new ArrayList<>();

        OtherDevice(String sessionId) {
            // "key" and "token" are passed as given; the session id from the call record decides
            // which room this device joins.
            session = new Session.Builder(RuntimeEnvironment.getApplication(), "key", sessionId).build();
            session.setSessionListener(this);
            session.setSignalListener(this);
            session.connect("token");
        }

        @Override public void onConnected(Session s) { }
        @Override public void onDisconnected(Session s) { }
        /**
         * Streams are added and removed as they come and go, so streams.size() counts the other
         * side's current streams.
         */
        @Override public void onStreamReceived(Session s, Stream stream) { streams.add(stream); }
        @Override public void onStreamDropped(Session s, Stream stream) { streams.remove(stream); }
        @Override public void onError(Session s, OpentokError error) { }
        /**
         * Only the signal type is kept; the data and the sender are dropped.
         */
        @Override public void onSignalReceived(Session s, String type, String data, Connection from) { signals.add(type); }
    }
}

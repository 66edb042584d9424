/*
 * Checks how FirebaseNotificationsService handles a video call push, a data message with only a
 * call id and a callee id. Before each test the device is prepared and person 1 is signed in; each
 * push goes to a newly set-up service. A fresh call for callee "100" starts
 * VideoCallIncomingActivity with the caller's name and a ringtone. A push naming callee "202"
 * starts nothing and posts nothing. The same call pushed after its creation time is moved 60
 * seconds back posts a missed-call notification instead of ringing.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivityTest;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A video call push: a fresh call rings, an old one is a missed call, another callee's is ignored. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallPushTest {

    /**
     * Created for each test instance, so each test starts from the server's initial calls and
     * people.
     */
    private final LocalApiServer server = TestApp.startServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Uses the device setup shared with the calling screen's test; it runs before sign-in.
        VideoCallCallingActivityTest.prepareDevice();
        TestApp.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushOfAFreshCallOpensTheIncomingScreenWithTheCallersNameAndRingtone() {
        // The server returns the created call as JSON; only its id is sent in the push.
        JsonObject call = server.createCall(201, 100);
        push(call.get("id").getAsString(), "100");
        // The screen starts only after the service's network work, so the test waits. Peeking
        // leaves the intent in place for the getNextStartedActivity call that follows.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallIncomingActivity.class.getName(), next.getComponent().getClassName());

        // Builds the incoming screen from the captured intent, so what it shows comes only from
        // that intent's extras and what the screen loads.
        VideoCallIncomingActivity incoming = Robolectric.buildActivity(VideoCallIncomingActivity.class, next).setup().get();
        assertEquals("Ana López Vega", ((TextView) incoming.findViewById(R.id.videocall_user_name)).getText().toString());
        assertEquals("Incoming video call", ((TextView) incoming.findViewById(R.id.videocall_status)).getText().toString());
        assertTrue(incoming.findViewById(R.id.videocall_incoming_buttons).isShown());
        assertEquals(View.GONE, incoming.findViewById(R.id.videocall_finish_button).getVisibility());
        // Reads the private field mMediaPlayer by reflection; renaming that field breaks this
        // check.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(incoming, "mMediaPlayer")).isPlaying());
    }

    @Test
    public void pushForAnotherCalleeIsIgnoredAndAnOldCallPostsTheMissedCallNotification() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JsonObject call = server.createCall(201, 100);
        push(call.get("id").getAsString(), "202");
        // Any activity start or notification that the ignored push posted would have run before
        // the two checks below.
        TestApp.waitFor(() -> true);   // runs the main looper once
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(notifications).size());

        int id = call.get("id").getAsInt();
        // Moving the call's creation 60 seconds into the past makes the same call count as old.
        server.setCallCreatedAt(id, OffsetDateTime.now().minusSeconds(60));
        push(String.valueOf(id), "100");
        TestApp.waitFor(() -> shadowOf(notifications).size() == 1);
        // An old call must not open the incoming screen, only notify.
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification missed = shadowOf(notifications).getAllNotifications().get(0);
        // The title is read with getString, so it has to be stored as a String extra; the text is
        // read as a CharSequence.
        assertEquals("Missed video call", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ana López Vega tried to call you", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The data message the backend sends to the callee's devices. */
    private static void push(String callId, String calleeId) {
        // setupService creates and starts a new instance per push, so no call state carries over
        // in the service object between pushes.
        FirebaseNotificationsService service = Robolectric.setupService(FirebaseNotificationsService.class);
        service.onMessageReceived(new RemoteMessage.Builder("caregivers@fcm")
            .addData("id", callId).addData("callee_id", calleeId).build());
    }
}

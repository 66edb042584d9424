/*
 * Signs person 1 in on the local API server, launches the app and checks the home screen text for
 * the person's name and the version string, then presses each of its three buttons. The health and
 * messages buttons must put HealthVariablesFragment and MessagesFragment into
 * home_fragment_holder, with back pressed between them to return home. The direct call button must
 * start VideoCallCallingActivity with an ApiContact extra for that person.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivity;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen the launcher reaches when signed in: person, version and its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenHomeTest {

    /**
     * Each test instance starts its own server, which stopServer shuts down afterwards.
     */
    private final LocalApiServer server = TestApp.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idling the main looper after the click lets the fragment transaction commit before the
     * holder is read.
     */
    private static Fragment click(MainActivity main, int button) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_holder);
    }

    @Test
    public void homeShowsPersonAndVersionAndItsButtonsOpenHealthMessagesAndCall() {
        TestApp.signIn(server, 1);
        MainActivity main = (MainActivity) AppRunner.launch();
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        // The whole screen text is the failure message, so a mismatch shows what was on screen.
        assertTrue(screen, screen.contains("Ana López Vega | ") && screen.contains("v.1.0.p"));

        assertTrue(click(main, R.id.home_health_button) instanceof HealthVariablesFragment);
        main.onBackPressed();
        assertTrue(click(main, R.id.home_messages_button) instanceof MessagesFragment);
        main.onBackPressed();
        click(main, R.id.home_direct_call_button);
        // The call button starts an activity rather than a fragment, so the started intent is read
        // instead of the click's return value.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCallCallingActivity.class.getName(), call.getComponent().getClassName());
        ApiContact contact = (ApiContact) call.getSerializableExtra("ARG_CONTACT");
        assertEquals(201, contact.getUserId());
        assertEquals("Ana López Vega", contact.getName());
    }
}

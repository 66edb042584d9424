/*
 * Checks the launch path with no signed-in account. The launcher activity must hand off to
 * LoginActivity and finish itself. The login screen is then built from that same intent, and its
 * visible text is printed.
 */
package com.evbevan.android.apps.szosa.caregivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the app from its launcher, with the local API server running. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Started once for each test and stopped in stopServer afterwards.
     */
    private final LocalApiServer server = TestApp.startServer();

    @After
    public void stopServer() {
        // Runs after each test, pass or fail, so the server does not outlive it.
        server.stop();
    }

    @Test
    public void launcherWithoutAccountOpensLogin() {
        Activity launcher = AppRunner.launch();
        // Robolectric records startActivity calls instead of running them; this reads the first
        // one.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Built by hand from the recorded intent, since Robolectric does not start it.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Prints rather than asserts; the output only shows which screen was reached.
        System.out.println("Screen reached: " + login.getClass().getSimpleName() + " - "
            + AppRunner.describe(login.getWindow().getDecorView()));
    }
}

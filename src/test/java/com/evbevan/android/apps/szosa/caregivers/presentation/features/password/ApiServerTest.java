/*
 * Checks that the app's injected API client reaches the local server and gets answers built from
 * the server's state. User 1 is signed in, person 2 is deactivated, and the persons request is run
 * to completion on the test thread. Each test instance starts its own server, which is stopped
 * after the test.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.password;

import static org.junit.Assert.assertEquals;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserPersonsResponse;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

    private final LocalApiServer server = TestApp.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void appApiClientGetsAnswersComputedFromServerState() {
        TestApp.signIn(server, 1);
        server.setPersonActive(2, false);
        PasswordChangeActivity activity = new PasswordChangeActivity();
        MainApplication.getComponent().inject(activity);
        // toBlocking().first() waits for the first answer, so the assertions see the server's
        // reply.
        GetUserPersonsResponse persons = activity.apiClient.getUserPersons().toBlocking().first();
        assertEquals("success", persons.getStatus());
        // A count of one expects the deactivated person to be left out.
        assertEquals(1, persons.getData().length);
    }
}

/*
 * Calls FirebaseNotificationsService's two callbacks directly, onMessageReceived and onNewToken,
 * and checks what the app does with them. It runs against a LocalApiServer that is created for
 * each test and stopped after it. The push helper first stores the message on the server and then
 * delivers the matching data message, so any screen the push reloads reads the new text back from
 * the server. Signed in, a message push posts a notification and refreshes open screens. Without
 * an account, a push changes nothing and a token is only saved locally. With an account, a token
 * reaches the server under the linked device.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.util.PrefsUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Firebase's part (a delivered message or a new token) is done here; the app's service does the rest. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationsServiceTest {

    /**
     * Field initialisers run for each test instance, so every test gets its own server, and the
     * app's endpoint property points at it before any activity is built.
     */
    private final LocalApiServer server = TestApp.startServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Through its shadow, this manager gives access to the posted notifications by id.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @After
    public void stopServer() {
        // Runs after every test, including failed ones, so the server's port and threads never
        // leak into the next test.
        server.stop();
    }

    /**
     * Every call creates a new service instance; the tests invoke its callbacks instead of going
     * through Firebase delivery.
     */
    private static FirebaseNotificationsService service() {
        return Robolectric.buildService(FirebaseNotificationsService.class).create().get();
    }

    /**
     * The server gets the message before the push arrives, so a reload triggered by the push
     * already finds it. The data keys tipo, conversacion_id, remitente and mensaje make up a
     * new-message push.
     */
    private void push(int conversationId, String sender, String text) {
        server.addMessage(1, conversationId, 401, text);
        service().onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("tipo", "mensaje_recibido")
                .addData("conversacion_id", String.valueOf(conversationId)).addData("remitente", sender)
                .addData("mensaje", text).build());
        // Runs whatever the service posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A substring match over everything AppRunner.describe reports, so the text may sit anywhere
     * on screen.
     */
    private static boolean shows(Activity activity, String text) {
        return AppRunner.describe(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * The h1500dp qualifier gives the test a tall screen.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void newMessagePushNotifiesOpensConversationAndReloadsOpenScreens() {
        TestApp.signIn(server, 1);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts MainActivity from the launcher intent, the way a user would open the app.
        ActivityController<MainActivity> listScreen = Robolectric.buildActivity(MainActivity.class, launch).setup();
        listScreen.get().findViewById(R.id.home_messages_button).performClick();
        // An existing conversation must show first, so the change seen after the push can only
        // come from the push.
        TestApp.waitFor(() -> shows(listScreen.get(), "Revisión de la herida"));

        push(1, "Dra. Núñez", "Nueva pauta de curas");
        TestApp.waitFor(() -> shows(listScreen.get(), "Nueva pauta de curas"));
        // Looked up by id 1, the same number as the conversation the push was for.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Dra. Núñez", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nueva pauta de curas", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A push for conversation 2 arrives while the first notification object is still held. The
        // checks below then show that its intent kept conversation 1.
        push(2, "Marta", "Llego a las seis");
        // After this, the only live screen is the one built from the notification's intent.
        listScreen.pause().stop().destroy();

        // The tap opens the main screen on that conversation, not the later one, and it reloads on the next push.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The extra is read as a String, so the service must put "1" and not an int.
        assertEquals("1", tap.getStringExtra("conversation_id"));
        Activity conversation = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        TestApp.waitFor(() -> shows(conversation, "Nueva pauta de curas"));
        // A second push for the open conversation must make that screen reload and show the new
        // text.
        push(1, "Dra. Núñez", "Y mañana sin vendaje");
        TestApp.waitFor(() -> shows(conversation, "Y mañana sin vendaje"));
    }

    @Test
    public void withoutAccountPushesAreIgnoredAndTokenIsOnlyKept() {
        List<String> broadcasts = new ArrayList<>();
        // Records the action of every local broadcast matching the filter. An empty list
        // afterwards means neither action was sent.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("ACTION_MESSAGE_RECEIVED");
        filter.addAction("ACTION_MESSAGES_UPDATED");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);

        // No signIn here, so this push arrives with no account stored.
        push(1, "Dra. Núñez", "Nueva pauta de curas");
        service().onNewToken("token-sin-cuenta");
        // Lets any broadcast or notification posted to the main thread happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(notifications).size());
        assertTrue(broadcasts.isEmpty());
        // The token is still written to preferences under FCM_TOKEN so it is available after a
        // later sign-in.
        assertEquals("token-sin-cuenta", PrefsUtils.readStringValue(app, "FCM_TOKEN"));
        assertTrue(server.pushTokens().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndSentWithTheLinkedDevice() {
        // signIn links the device "test-device" through user/vincular; the server keys the
        // received tokens by the linked device id it returned.
        AccountHelperImpl account = TestApp.signIn(server, 1);
        service().onNewToken("token-nuevo");
        // Asserted before any waiting, so the preference write must happen inside onNewToken
        // itself.
        assertEquals("token-nuevo", PrefsUtils.readStringValue(app, "FCM_TOKEN"));
        // Sending the token to the server is asynchronous, hence the wait.
        TestApp.waitFor(() -> "token-nuevo".equals(server.pushTokens().get(account.getLinkedDeviceId())));
    }
}

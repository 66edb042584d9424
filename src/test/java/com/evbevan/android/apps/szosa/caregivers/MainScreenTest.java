/*
 * Drives MainActivity, reached through the launcher, against the local API server with a signed-in
 * account. Each test signs a person in, launches the app and acts on the activity. It then asserts
 * on the server's recorded tokens and devices, on the next started activity, or on the fragment in
 * home_fragment_holder. Steps that post work to the main looper are followed by idle(), so that
 * work runs before the assertions. The account field is shared by the helpers and must be set
 * before assertLoggedOutToLogin reads it.
 */
package com.evbevan.android.apps.szosa.caregivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FcmUtil;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.home.HomeFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationDetailFragment;
import com.evbevan.android.apps.szosa.caregivers.util.PrefsUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;
import java.time.Duration;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** MainActivity from the launcher, signed in: push token, inactive logout, menu logout, back, conversation intents. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final LocalApiServer server = TestApp.startServer();
    /**
     * Set by launch() or by the test itself.
     */
    private AccountHelperImpl account;

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launch(int personId) {
        account = TestApp.signIn(server, personId);
        // A stored token lets the resume path send it to the server; the case with no stored token
        // is tested separately.
        PrefsUtils.saveStringValue(RuntimeEnvironment.getApplication(), "FCM_TOKEN", "fcm-token-1");
        // Signed in, the launcher must come up as MainActivity; otherwise the cast throws
        // ClassCastException.
        return (MainActivity) AppRunner.launch();
    }

    private static String screen(MainActivity main) {
        return AppRunner.describe(main.getWindow().getDecorView());
    }

    private static Fragment top(MainActivity main) {
        // The fragment now shown in the main container, or null when it is empty.
        return main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_holder);
    }

    private void assertLoggedOutToLogin(MainActivity main) {
        // Waits for the account to be removed before checking which activity was started next.
        TestApp.waitFor(() -> !account.hasSyncAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Picks an item of the toolbar's options menu as a tap does. */
    private static void menu(MainActivity main, int item) {
        // Runs main-looper work due in the next 100 ms before the item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // Runs what the menu action posted, such as showing the logout dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumeSendsStoredPushTokenWithLinkedDeviceAndTagsCrashReports() throws Exception {
        launch(1);
        String device = account.getLinkedDeviceId();
        // The token reaches the server asynchronously, so this waits for an entry under this
        // device before comparing.
        TestApp.waitFor(() -> server.pushTokens().containsKey(device));
        assertEquals("fcm-token-1", server.pushTokens().get(device));
        assertEquals("android", server.devices().get(0).getAsJsonObject().get("platform").getAsString());
        // Crashlytics is reached through its private core, controller and user metadata by
        // reflection to read the user id it was tagged with.
        Field core = FirebaseCrashlytics.class.getDeclaredField("core");
        core.setAccessible(true);
        Object controller = invoke(core.get(FirebaseCrashlytics.getInstance()), "getController");
        assertEquals(account.getUserId(), invoke(invoke(controller, "getUserMetadata"), "getUserId"));
    }

    /**
     * Calls a no-argument method declared on the object's own class; a method declared only on a
     * superclass is not found and throws NoSuchMethodException.
     */
    private static Object invoke(Object target, String method) throws Exception {
        java.lang.reflect.Method m = target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(target);
    }

    @Test
    public void resumeWithoutStoredTokenAsksFirebaseInstanceIdAndSendsNothingWhenItFails() {
        // Signs in without storing FCM_TOKEN, so resume has to ask Firebase; under the test
        // runtime that request logs a failure.
        account = TestApp.signIn(server, 1);
        MainActivity main = (MainActivity) AppRunner.launch();
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream()
            .anyMatch(log -> log.msg.equals("getInstanceId failed")));
        // After the failure the stored token is still the empty string, and nothing reached the
        // server.
        assertEquals("", PrefsUtils.readStringValue(main, "FCM_TOKEN"));
        assertTrue(server.pushTokens().isEmpty());
        // A direct call with no token also ends in the empty-token log line.
        FcmUtil.getFcmInstancetokenAndSendToBackend(main);
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("FcmUtil").stream()
            .anyMatch(log -> log.msg.equals("getInstanceId  KO - token empty")));
    }

    @Test
    public void inactivePersonIsLoggedOutToLogin() {
        TestApp.signIn(server, 1);
        // The person is made inactive before launch, so the launch ends in a logout.
        server.setPersonActive(1, false);
        MainActivity main = (MainActivity) AppRunner.launch();
        // The result of signIn is dropped above, so the field is filled here before
        // assertLoggedOutToLogin reads it.
        account = new AccountHelperImpl(main);
        assertLoggedOutToLogin(main);
    }

    @Test
    public void menuExitLogsOutAfterConfirmingAndCancelKeepsSession() {
        MainActivity main = launch(1);
        menu(main, R.id.action_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.describe(dialog.getWindow().getDecorView()).contains("Do you want to log out?"));
        // Cancelling keeps everything: the activity stays, nothing new is started and the account
        // remains.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(account.hasSyncAccount());

        // The second pass confirms with the positive button, which must remove the account and
        // open login.
        menu(main, R.id.action_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOutToLogin(main);
    }

    @Test
    public void backPopsDeeperScreensAndAtRootHintsThenExits() {
        MainActivity main = launch(1);
        // Opens the health screen from home, putting a deeper fragment on top.
        main.findViewById(R.id.home_health_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof HealthVariablesFragment);
        // The first back only pops to home and shows no hint.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof HomeFragment);
        assertFalse(screen(main).contains("Press back again to exit"));

        // At home, the first back shows the exit hint instead of finishing; the next back
        // finishes.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main).contains("Press back again to exit"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitHintLapsesAfterThreeSeconds() {
        MainActivity main = launch(1);
        main.onBackPressed();
        // Moves the clock past three seconds, so the next back counts as a first press again and
        // only shows the hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void conversationIdExtraOpensThatConversation() {
        account = TestApp.signIn(server, 1);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class, new Intent(intent).putExtra("conversation_id", "2")).setup();
        MainActivity main = controller.get();
        assertEquals("2", conversationShown(main));
        // Waits for the conversation's messages to load from the local server.
        TestApp.waitFor(() -> screen(main).contains("El domingo iré a comer con mamá."));

        // A new intent to the running activity switches it to conversation 1.
        controller.newIntent(new Intent(intent).putExtra("conversation_id", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", conversationShown(main));
    }

    @Test
    public void emptyConversationIdKeepsHome() {
        account = TestApp.signIn(server, 1);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // An empty id counts as no conversation, so home stays on top.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent.putExtra("conversation_id", "")).setup().get();
        assertTrue(top(main) instanceof HomeFragment);
    }

    private static String conversationShown(MainActivity main) {
        Fragment fragment = top(main);
        assertTrue(fragment instanceof ConversationDetailFragment);
        // The fragment gets the conversation as a serialized argument under this key; its id must
        // match the extra.
        return ((ApiConversation) fragment.getArguments().getSerializable("ARG_CONVERSATION")).getId();
    }
}

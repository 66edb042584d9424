/*
 * Drives LoginActivity as the launcher opens it when no account exists, against a LocalApiServer
 * started for each test, and checks results through AccountHelperImpl and the server's state. Most
 * tests follow one path: open takes the intent the launcher started, submit fills email and
 * password and presses OK, and TestApp.waitFor then polls until the asynchronous answer shows up
 * as a toast, a dialog or a finishing activity. With two active persons, sign-in brings a picker
 * dialog; picking a row links a device on the server and requests permissions. Once the permission
 * result is delivered, the chosen person is stored, sync is set up and MainActivity starts. Other
 * tests cover person counts, form validation, password reset and the no-connection notice.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncService;
import com.google.gson.JsonObject;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs, from the launcher, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Granted through the shadow application before the permission result is delivered by hand.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * A fresh server per test, stopped in stopServer.
     */
    private final LocalApiServer server = TestApp.startServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads back what the app stored: token, user id, linked device, sync account and chosen
     * person.
     */
    private final AccountHelperImpl account = new AccountHelperImpl(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** The login screen that the launcher opens without an account. */
    private LoginActivity open() {
        // With no account, the launched activity's next started intent is the login screen; setup
        // runs that intent through create, start and resume.
        Intent next = shadowOf(AppRunner.launch()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_user)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Idling runs the UI work the click posted; server answers may come later, so callers wait
        // with waitFor.
        login.findViewById(R.id.loginOkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no toast was shown; the text is read from custom_toast_text because the
     * toast uses a custom view.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    /** Signs in with the form and returns the person picker that the two active persons bring. */
    private Dialog signInToPicker(LoginActivity login) {
        // Any dialog ends the wait, and the latest dialog is taken to be the person picker.
        submit(login, server.accountEmail(), server.password());
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void tapRowAndOk(Dialog picker, int row) {
        ListView list = picker.findViewById(R.id.login_persons_list);
        // Idling lets the list lay out its rows, so getChildAt(row) returns a view to click.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(row), row, row);
        picker.findViewById(R.id.login_person_picker_ok).performClick();
    }

    @Test
    public void signInStoresTokenAndProfileUserId() {
        LoginActivity login = open();
        signInToPicker(login);

        // The profile call only succeeds with a valid token, and its data.id must equal the stored
        // user id, which is "100".
        JsonObject profile = TestApp.call(server, "user/profile", null, account.getAuthToken());
        assertEquals("success", profile.get("status").getAsString());
        assertEquals(profile.getAsJsonObject("data").get("id").getAsString(), account.getUserId());
        assertEquals("100", account.getUserId());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void pickedPersonIsLinkedStoredAndMainOpensAfterPermissions() {
        LoginActivity login = open();
        Dialog picker = signInToPicker(login);
        assertTrue(AppRunner.describe(picker.getWindow().getDecorView()).contains("Luis Pérez Gil"));
        // OK before any row is tapped links no one.
        picker.findViewById(R.id.login_person_picker_ok).performClick();
        // Waiting for the progress view to go away lets any request from this OK finish before the
        // devices are counted.
        TestApp.waitFor(() -> login.findViewById(R.id.login_progress).getVisibility() != View.VISIBLE);
        assertEquals(0, server.devices().size());
        tapRowAndOk(picker, 1);
        // Picking row 1 links a device and then asks for permissions; the wait ends once the
        // request is made.
        TestApp.waitFor(() -> shadowOf(login).getLastRequestedPermission() != null);

        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Exactly one device is linked; its id is the one stored locally and its user_id is the
        // signed-in user 100.
        assertEquals(1, server.devices().size());
        JsonObject device = server.devices().get(0).getAsJsonObject();
        assertEquals(device.get("id").getAsString(), account.getLinkedDeviceId());
        assertEquals(100, device.get("user_id").getAsInt());
        assertEquals("320", device.getAsJsonObject("info").get("ancho_pantalla").getAsString());
        assertEquals("470", device.getAsJsonObject("info").get("altura_pantalla").getAsString());
        // No sync account exists yet while the permission request is pending.
        assertFalse(account.hasSyncAccount());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Robolectric does not answer the permission request itself, so the result is handed to
        // the activity.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("2", account.getSelectedPersonId());
        assertEquals("202", account.getSelectedPersonUserId());
        assertEquals("Luis Pérez Gil", account.getSelectedPersonName());
        // The avatar is stored as a full URL: the server base URL plus archivos/3.
        assertEquals(server.baseUrl() + "archivos/3", account.getSelectedPersonAvatar());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The sync account's sync is set up and requested; the system then runs the adapter.
        Account syncAccount = account.getSyncAccount();
        String authority = app.getString(R.string.sync_authority);
        // The app's sync authority must be marked syncable (1) with automatic sync on, and at
        // least one sync must have been requested.
        assertEquals(1, ContentResolver.getIsSyncable(syncAccount, authority));
        assertTrue(ContentResolver.getSyncAutomatically(syncAccount, authority));
        assertTrue(ShadowContentResolver.getStatus(syncAccount, authority).syncRequests > 0);
        // Binds FeatureSyncService with the SyncAdapter action and wraps the binder as
        // ISyncAdapter, so startSync is called the way the system would call it.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(FeatureSyncService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter")));
        // The binder call is made with the system uid as the calling uid.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        try {
            adapter.startSync(null, authority, syncAccount, new Bundle());
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
        // The sync runs off the test thread, so the test waits for the adapter's "onPerformSync -
        // END" log line.
        TestApp.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> "onPerformSync - END".equals(log.msg)));
    }

    @Test
    public void personCountDecidesPickerAndLinkFailureStaysOnLogin() {
        // None: the no-persons message, nothing linked.
        server.setPersonActive(1, false);
        // With both persons inactive, sign-in finds none.
        server.setPersonActive(2, false);
        LoginActivity login = open();
        submit(login, server.accountEmail(), server.password());
        // The no-persons answer is only a toast: no picker dialog opens and no device is linked.
        TestApp.waitFor(() -> app.getString(R.string.error_no_persons).equals(toast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.devices().size());

        // One, with the permissions already granted: chosen at once, main screen opened.
        server.setPersonActive(1, true);
        // Granting the permissions first means that with one active person the app skips both the
        // picker and the permission request and goes straight to MainActivity.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The form still holds the credentials from the first submit, so OK alone signs in again.
        login.findViewById(R.id.loginOkButton).performClick();
        TestApp.waitFor(login::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", account.getSelectedPersonId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Several, and linking fails (a stale token): the error shows and login stays.
        server.setPersonActive(2, true);
        // A new LoginActivity built without the launcher's intent, so a fresh picker appears for
        // two persons.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog picker = signInToPicker(again);
        // The token is replaced after sign-in and before the pick, so the link request carries
        // "stale".
        account.setAuthToken("stale");
        tapRowAndOk(picker, 0);
        TestApp.waitFor(() -> app.getString(R.string.ERROR_UNEXPECTED_ERROR).equals(toast()));
        // The one device is the link from the one-person sign-in above; the failed link adds none.
        assertEquals(1, server.devices().size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void formRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = open();
        // Both empty fields get an error mark; with the email filled, only the password is marked.
        submit(login, "", "");
        assertNotNull(((EditText) login.findViewById(R.id.login_user)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.login_password)).getError());
        submit(login, server.accountEmail(), "");
        assertNotNull(((EditText) login.findViewById(R.id.login_password)).getError());

        submit(login, server.accountEmail(), "wrong");
        TestApp.waitFor(() -> app.getString(R.string.ERROR_INVALID_CREDENTIALS).equals(toast()));
        // A wrong password leaves no token stored and the login screen open.
        assertTrue(TextUtils.isEmpty(account.getAuthToken()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordMarksEmptyEmailAndAnswersKnownAndUnknown() {
        LoginActivity login = open();
        EditText user = login.findViewById(R.id.login_user);
        View forgot = login.findViewById(R.id.password_forgot_button);
        // With an empty email no reset is asked; the field is marked "*".
        forgot.performClick();
        assertEquals("*", user.getError().toString());

        user.setText(server.accountEmail());
        // Idling after setText lets the edit settle before the click reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        forgot.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // A known email is answered by a dialog whose android.R.id.message holds the success text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.password_reset_success_message), message.getText().toString());
        // Closed before the unknown-email attempt, whose answer is a toast.
        ShadowDialog.getLatestDialog().dismiss();

        user.setText("nadie@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        forgot.performClick();
        // An unknown email gets the generic unexpected-error toast.
        TestApp.waitFor(() -> app.getString(R.string.ERROR_UNEXPECTED_ERROR).equals(toast()));
    }

    @Test
    public void forgottenPasswordAskedWhileSigningInIsAnsweredAndSignInGoesOn() {
        LoginActivity login = open();
        synchronized (server) {
            // Held here, the server keeps the sign-in in flight while the reset is asked.
            submit(login, server.accountEmail(), server.password());
            login.findViewById(R.id.password_forgot_button).performClick();
        }
        // Two dialogs are expected: the person picker from the finished sign-in and the reset
        // message; the stored user id 100 shows that the sign-in still completed.
        TestApp.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("100", account.getUserId());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
                && app.getString(R.string.password_reset_success_message).equals(
                        ((TextView) d.findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void withoutConnectionTheNoInternetNoticeShowsInsteadOfTheForm() {
        // Clearing the active network before the screen opens makes the login screen see no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LoginActivity login = open();
        String screen = AppRunner.describe(login.getWindow().getDecorView());
        assertTrue(screen.contains(app.getString(R.string.login_no_internet_message)));
        // The form is not shown, only the no-internet message.
        assertFalse(login.findViewById(R.id.login_form).isShown());
    }
}

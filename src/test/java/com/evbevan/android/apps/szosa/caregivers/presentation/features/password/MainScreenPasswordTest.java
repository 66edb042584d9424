/*
 * Drives the password change end to end against the local server. open() signs in, goes through
 * the main screen's settings to the password button, and builds PasswordChangeActivity from the
 * intent the app started. submit() fills the three fields and taps update. Results are read from
 * the server's stored password and from the fields, and the progress dialog closing marks when a
 * request has finished.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Password change, reached from the main menu's settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPasswordTest {

    private final LocalApiServer server = TestApp.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    private PasswordChangeActivity open() {
        TestApp.signIn(server, 1);
        MainActivity main = (MainActivity) AppRunner.launch();
        menu(main, R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_password_change_button).performClick();
        // Building the screen from the app's own intent gives it the same extras it gets at run
        // time.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
    }

    private static void submit(PasswordChangeActivity activity, String old, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.currentPassword)).setText(old);
        ((EditText) activity.findViewById(R.id.newPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.passwordConfirm)).setText(confirmation);
        activity.findViewById(R.id.settingsUpdateButton).performClick();
        // Running the looper lets the click's posted work, such as showing the progress dialog,
        // happen before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(PasswordChangeActivity activity, int field) {
        return ((EditText) activity.findViewById(field)).getText().toString();
    }

    /** Picks an item of the toolbar's options menu as a tap does. */
    private static void menu(MainActivity main, int item) {
        // Running 100 ms of looper time first lets delayed work the main screen posted finish
        // before the menu item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changePasswordSendsFormStoresNewPasswordAndClearsForm() {
        PasswordChangeActivity activity = open();
        submit(activity, "cuida2024", "nueva-2025", "nueva-2025");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog closing is the sign that the request returned, whether it succeeded or
        // failed.
        TestApp.waitFor(() -> !progress.isShowing());
        assertEquals("nueva-2025", server.password());
        // Joining the three fields gives "" only if all of them are empty.
        assertEquals("", text(activity, R.id.currentPassword) + text(activity, R.id.newPassword) + text(activity, R.id.passwordConfirm));
    }

    @Test
    public void invalidFormIsNotSentAndRejectedOldPasswordKeepsForm() {
        PasswordChangeActivity activity = open();
        submit(activity, "", "nueva-2025", "nueva-2025");
        // An empty current password is flagged on its own field; a confirmation that differs from
        // the new password is flagged on the confirmation field.
        assertNotNull(((EditText) activity.findViewById(R.id.currentPassword)).getError());
        submit(activity, "cuida2024", "nueva-2025", "otra-2025");
        assertNotNull(((EditText) activity.findViewById(R.id.passwordConfirm)).getError());
        // No dialog at all shows that neither invalid form reached the server.
        assertNull(ShadowDialog.getLatestDialog());

        // A well-formed form with a wrong current password is sent, so this time the progress
        // dialog does open.
        submit(activity, "wrong", "nueva-2025", "nueva-2025");
        Dialog progress = ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> !progress.isShowing());
        assertEquals("cuida2024", server.password());
        // The server keeps the old password and the form keeps what was typed, so the user can
        // correct it.
        assertEquals("wrong", text(activity, R.id.currentPassword));
        assertFalse(progress.isShowing());
    }
}

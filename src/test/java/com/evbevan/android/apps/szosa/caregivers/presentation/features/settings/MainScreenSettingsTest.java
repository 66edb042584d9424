/*
 * Opens settings from the main screen's toolbar menu and checks two things: the shown language and
 * time zone follow the JVM defaults, and each button starts the expected screen. The test changes
 * the default locale and time zone, which outlive a single test. So the fields save them on
 * construction, and restore() puts them back as well as stopping the server.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.password.PasswordChangeActivity;

import java.util.Locale;
import java.util.TimeZone;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, opened from the main menu item beside action_exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenSettingsTest {

    private final LocalApiServer server = TestApp.startServer();
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        server.stop();
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    private static String click(MainActivity main, int button) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        // Explicit intents are named by their target class and implicit ones by their action, so
        // system settings screens and app screens can be compared the same way.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** Picks an item of the toolbar's options menu as a tap does. */
    private static void menu(MainActivity main, int item) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainMenuSettingsShowsLanguageAndTimeZoneAndOpensTheirScreens() {
        // Fixing US English and UTC makes the shown names predictable: "English" and "Coordinated
        // Universal Time".
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestApp.signIn(server, 1);
        MainActivity main = (MainActivity) AppRunner.launch();
        menu(main, R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_holder) instanceof SettingsFragment);
        // The screen is checked through describe's text form, in which the assertion expects each
        // value and button label to be followed by " | ".
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("English | Change language | ") && screen.contains("Coordinated Universal Time | Change time zone | "));

        // Language and time zone hand off to system settings through implicit actions; only the
        // password button opens an app screen.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, click(main, R.id.settings_language_button));
        assertEquals(Settings.ACTION_DATE_SETTINGS, click(main, R.id.settings_timezone_button));
        assertEquals(PasswordChangeActivity.class.getName(), click(main, R.id.settings_password_change_button));
    }
}

/*
 * Drives the health screens against the local API server. Each test signs in as a person, launches
 * the app, taps the home screen's health button, then opens variables by tapping their rows.
 * Network replies come on other threads and the screens post delayed work, so every wait advances
 * the main looper's clock as well as real time. Tests that add or change server state do it while
 * holding the server's monitor, and holding that same lock is how two tests keep requests
 * unanswered until the lock is released. The helpers at the end assume that order: openHealth
 * first, then openVariable, then reads of texts, rows or the chart.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbevan.android.apps.szosa.caregivers.AppRunner;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.utils.HealthChartUtilsTest;
import com.evbevan.android.apps.szosa.caregivers.TestApp;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.BloodPressureRecordsAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localapi.LocalApiServer;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health jobs from the home screen's health button, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {

    /**
     * A new server per test instance, so records added by one test never show up in another.
     */
    private final LocalApiServer server = TestApp.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void healthButtonListsTheChosenPersonsVariablesWithIconsAndOpensOne() {
        Activity home = openHealth(2);
        RecyclerView list = home.findViewById(R.id.health_variables_recycler_view);
        // AppRunner.describe joins each row's texts followed by " | ", which is also how row
        // matches a single row.
        assertEquals("Pulso | Peso | Ánimo | ", AppRunner.describe(list));
        View weight = row(list, "Peso");
        // getCreatedFromResId proves the icon was inflated from that mipmap resource.
        assertEquals(R.mipmap.ic_weight, shadowOf(((ImageView) weight.findViewById(R.id.health_variable_icon)).getDrawable()).getCreatedFromResId());
        // Ánimo gets the same ic_question icon that the question types and a null type map to.
        assertEquals(R.mipmap.ic_question, shadowOf(((ImageView) row(list, "Ánimo").findViewById(R.id.health_variable_icon)).getDrawable()).getCreatedFromResId());

        weight.findViewById(R.id.health_variable_view).performClick();
        // The variable screen is found through the tab layout, which exists only once that screen
        // has been added.
        waitUntil(() -> home.findViewById(R.id.tab_layout) != null);
        View screen = (View) home.findViewById(R.id.tab_layout).getParent(); // the variable's screen
        assertEquals("Peso", ((TextView) screen.findViewById(R.id.health_variable_name)).getText().toString());
        assertEquals(R.mipmap.ic_weight, shadowOf(((ImageView) screen.findViewById(R.id.health_variable_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void variableShowsNewestAndPreviousValuesAndChartFromItsRecords() {
        // The server's lock is held while its arrays change, so request handlers waiting on the
        // same monitor never see a half-added variable.
        synchronized (server) {
            // Unit "kroki" maps to STEPS, which gives the Pasos variable the steps rules.
            server.state().getAsJsonArray("variables").add(json("{\"id\":10,\"persona_id\":1,\"nombre\":\"Pasos\",\"unidad\":\"kroki\"}"));
            server.state().getAsJsonArray("records").add(json("{\"id\":16,\"persona_id\":1,\"variable_id\":10,\"valor\":\"3200\",\"fecha\":\"2025-11-27T21:00:00+00:00\"}"));
            server.state().getAsJsonArray("records").add(json("{\"id\":17,\"persona_id\":1,\"variable_id\":10,\"valor\":\"4700\",\"fecha\":\"2025-11-28T21:00:00+00:00\"}"));
        }
        Activity home = openHealth(1);
        openVariable(home, "Peso");
        assertEquals("70.2", text(home, R.id.previousValue));
        assertEquals(new DateTime("2025-11-20T08:00:00+00:00").toString("MMMdd"), text(home, R.id.previousDate));
        assertEquals("69.8", text(home, R.id.currentValue));
        assertEquals(new DateTime("2025-11-27T08:00:00+00:00").toString("MMMdd"), text(home, R.id.currentDate));
        // Progress is newest minus previous: 69.8 - 70.2 = -0.4.
        assertEquals("-0.4", text(home, R.id.progressValue));
        LineChart chart = chart(home);
        // The chart's y values run oldest first, the reverse of the history list.
        assertEquals("[70.2, 69.8]", HealthChartUtilsTest.ys((LineDataSet) chart.getData().getDataSetByIndex(0)));
        assertEquals("[90.0, 50.0, 80.0, 55.0]", HealthChartUtilsTest.limits(chart));
        assertEquals(3, chart.getData().getDataSetCount()); // the line and the two bands
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 0f);

        home.onBackPressed();
        openVariable(home, "Temperatura");
        assertEquals("1.2", text(home, R.id.progressValue)); // 37.8 after 36.6

        home.onBackPressed();
        openVariable(home, "Pasos");
        assertEquals("1500", text(home, R.id.progressValue)); // 4700 steps after 3200

        home.onBackPressed();
        openVariable(home, "Dolor");
        // A variable whose pager has only the HISTORY page also has no chart container, so
        // chart(home) would fail here.
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("HISTORY", pager.getAdapter().getPageTitle(0));
        assertNull(home.findViewById(R.id.healthVariableChartContainer));
    }

    @Test
    public void historyTabListsRecordsNewestFirstAndBloodPressureAsPairs() {
        Activity home = openHealth(1);
        openVariable(home, "Peso");
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem() == 1);
        // Newest first. The "En ayunas" remark follows its record's date, and the older record has
        // no remark text.
        assertEquals("69.8 | " + date("2025-11-27T08:00:00+00:00") + " | En ayunas | 70.2 | "
                + date("2025-11-20T08:00:00+00:00") + " | ", rows(home));

        home.onBackPressed();
        openVariable(home, "Tensión arterial");
        // Blood pressure rows go through their own adapter and show the stored "145-92" as
        // "145/92".
        assertTrue(((ListView) home.findViewById(R.id.listView)).getAdapter() instanceof BloodPressureRecordsAdapter);
        assertEquals("145/92 | " + date("2025-11-28T10:00:00+00:00") + " | 130/85 | "
                + date("2025-11-27T10:00:00+00:00") + " | ", rows(home));
    }

    @Test
    public void addMeasurementPostsForTheChosenPersonAndBecomesTheNewest() {
        Activity home = openHealth(2);
        openVariable(home, "Peso");
        View add = home.findViewById(R.id.add_meassure_button);
        // The add button is shown only after the variable's records have loaded.
        waitUntil(add::isShown);
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title uses the variable name in lower case.
        assertEquals("New peso measurement", ((TextView) dialog.findViewById(R.id.meassure_dialog_title)).getText().toString());
        NumberPicker main = dialog.findViewById(R.id.meassure_dialog_main_picker);
        // The weight picker counts tenths: 350 to 1500 is 35.0 to 150.0, the WEIGHT bounds times
        // ten.
        assertEquals(350, main.getMinValue());
        assertEquals(1500, main.getMaxValue());
        assertEquals(819, main.getValue()); // last weight 81.9 in tenths
        assertFalse(dialog.findViewById(R.id.meassure_dialog_secondary_picker).isShown());
        // Counted before submitting, so the new record must be at index stored.
        int stored = server.records(2).size();

        // 725 tenths is sent as "72.5".
        main.setValue(725);
        ((EditText) dialog.findViewById(R.id.meassure_dialog_remarks)).setText("Tras cenar");
        dialog.findViewById(R.id.meassure_submit_button).performClick();
        assertFalse(dialog.isShowing());
        // Both the server write and the screen refresh are asynchronous, so the wait needs both
        // conditions.
        waitUntil(() -> server.records(2).size() == stored + 1 && "72.5".equals(text(home, R.id.currentValue)));
        JsonObject record = server.records(2).get(stored).getAsJsonObject();
        assertEquals(7, record.get("variable_id").getAsInt());
        assertEquals("72.5", record.get("valor").getAsString());
        assertEquals("Tras cenar", record.get("observaciones").getAsString());
        assertEquals("caregiver", record.get("origen").getAsString());
        // The former newest, 81.9, moves into the previous slot.
        assertEquals("81.9", text(home, R.id.previousValue));
        assertEquals("Health record SENT", ShadowToast.getTextOfLatestToast());

        waitUntil(add::isShown);
        add.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The next dialog starts from the value just sent, not from the original 81.9.
        assertEquals(725, ((NumberPicker) again.findViewById(R.id.meassure_dialog_main_picker)).getValue());
        again.findViewById(R.id.meassure_discard_button).performClick();
        assertFalse(again.isShowing());
        // A second of looper time gives any delayed send a chance to run before the count is
        // checked.
        settle(1000);
        assertEquals(stored + 1, server.records(2).size());
    }

    @Test
    public void measurementRefusedForAnInactivePersonStoresNothingAndSaysSo() {
        Activity home = openHealth(1);
        openVariable(home, "Pulso");
        View add = home.findViewById(R.id.add_meassure_button);
        waitUntil(add::isShown);
        int stored = server.records(1).size();
        // The person is deactivated after the screen has loaded, so the refusal can only come from
        // the server's answer to the post.
        server.setPersonActive(1, false);
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The pulse picker holds whole beats, 76, unlike the tenths used for weight.
        assertEquals(76, ((NumberPicker) dialog.findViewById(R.id.meassure_dialog_main_picker)).getValue());
        dialog.findViewById(R.id.meassure_submit_button).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The message sits in a custom toast view under custom_toast_text, not in the toast's
        // plain text.
        assertEquals("This user has been disabled.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString());
        assertEquals(stored, server.records(1).size());
        // A refused measurement leaves the shown newest value unchanged.
        assertEquals("76", text(home, R.id.currentValue));
    }

    @Test
    public void measurementsSentOneAfterTheOtherAreBothStored() {
        Activity home = openHealth(2);
        openVariable(home, "Peso");
        View add = home.findViewById(R.id.add_meassure_button);
        int stored = server.records(2).size();
        synchronized (server) { // the first is still unanswered when the second is sent
            // Both dialogs are opened and submitted while the server cannot answer, so the second
            // request goes out before the first gets a reply.
            submit(add, 725);
            submit(add, 730);
        }
        waitUntil(() -> server.records(2).size() == stored + 2);
        String sent = server.records(2).get(stored).getAsJsonObject().get("valor").getAsString()
                + server.records(2).get(stored + 1).getAsJsonObject().get("valor").getAsString();
        // The two requests may be stored in either order; only that both arrive is required.
        assertTrue(sent, sent.equals("72.573.0") || sent.equals("73.072.5"));
    }

    @Test
    public void leavingAVariableBeforeItsRecordsArriveThenOpeningAnother() {
        Activity home = openHealth(1);
        synchronized (server) { // the records of Peso are still on their way when the user goes back
            row(home.findViewById(R.id.health_variables_recycler_view), "Peso").findViewById(R.id.health_variable_view).performClick();
            // Half a second of looper time lets the records request go out before the user leaves.
            settle(500);
            home.onBackPressed();
        }
        long later = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > later); // a second on the list
        openVariable(home, "Pulso");
        // Pulso shows its own newest and previous values, so Peso's late reply does not leak into
        // this screen.
        assertEquals("76", text(home, R.id.currentValue));
        assertEquals("80", text(home, R.id.previousValue));
    }

    // Helpers.

    private static void submit(View add, int value) {
        // Needed before each click because the button is hidden until the screen allows a new
        // measurement.
        waitUntil(add::isShown);
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.meassure_dialog_main_picker)).setValue(value);
        dialog.findViewById(R.id.meassure_submit_button).performClick();
    }

    private static JsonObject json(String text) {
        // Parses a literal into a JsonObject for the server's state arrays.
        return new Gson().fromJson(text, JsonObject.class);
    }

    private Activity openHealth(int personId) {
        // Signs in before launching, so the app starts with the chosen person already stored.
        TestApp.signIn(server, personId);
        Activity home = AppRunner.launch();
        settle(500);
        home.findViewById(R.id.home_health_button).performClick();
        waitUntil(() -> {
            RecyclerView list = home.findViewById(R.id.health_variables_recycler_view);
            return list != null && list.getAdapter() != null;
        });
        RecyclerView list = home.findViewById(R.id.health_variables_recycler_view);
        // Robolectric lays out nothing by itself. Without this measure and layout the RecyclerView
        // has no child rows, and row() would fail.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return home;
    }

    private static void openVariable(Activity home, String name) {
        RecyclerView list = home.findViewById(R.id.health_variables_recycler_view);
        // The row must be among the laid-out children, so openHealth has to run first.
        row(list, name).findViewById(R.id.health_variable_view).performClick();
        // The records list and its adapter exist only once the variable screen has loaded its
        // records.
        waitUntil(() -> {
            ListView records = home.findViewById(R.id.listView);
            return records != null && records.getAdapter() != null;
        });
        settle(500);
    }

    private static View row(RecyclerView list, String name) {
        // Scans only attached children, so a row beyond the 3000-pixel layout is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.describe(list.getChildAt(i)).equals(name + " | ")) {
                return list.getChildAt(i);
            }
        }
        // The failure lists everything the list shows, which makes a renamed or reordered row easy
        // to spot.
        throw new AssertionError("no row " + name + " in " + AppRunner.describe(list));
    }

    private static String rows(Activity home) {
        // Lays out the records list first so its row views exist before describe reads them.
        ListView list = home.findViewById(R.id.listView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return AppRunner.describe(list);
    }

    private static String date(String iso) {
        // The same day, month, year, hour and minute pattern the history rows show; Joda formats
        // it in the default time zone.
        return new DateTime(iso).toString("dd/MM/YYYY HH:mm");
    }

    private static LineChart chart(Activity home) {
        // The chart is expected as the container's first child; this throws if the screen has no
        // chart container.
        return (LineChart) ((android.view.ViewGroup) home.findViewById(R.id.healthVariableChartContainer)).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper with its clock moving (the screens post delayed work and animations). */
    private static void waitUntil(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time. Each round moves the looper clock 50 ms and
        // sleeps 10 ms so the server's threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            settle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void settle(int millis) {
        // idleFor moves the main looper's clock forward by that many milliseconds and runs every
        // task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

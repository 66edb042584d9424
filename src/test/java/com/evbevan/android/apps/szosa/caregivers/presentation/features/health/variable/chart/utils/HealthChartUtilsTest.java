/*
 * Builds line charts with HealthChartUtils.getLineChartForHealthVariable from Gson-parsed
 * variables and records, then checks what the chart holds. It checks that entries are sorted
 * oldest first, that limit lines come from the alert and warning ranges, that filled band data
 * sets are added, and where the left axis ends; a separate test sorts records with
 * ChartDateComparator. The private chart helper turns "value@date" strings into records stamped
 * 09:00 UTC and adds the ranges JSON only when it is not null, so one call covers configured and
 * bare variables alike. The ys and limits helpers render entry Y values and limit line values as
 * list strings, so each check is one string comparison.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart's records order, limit lines, bands and axis maximum, and ChartDateComparator. */
@RunWith(RobolectricTestRunner.class)
public class HealthChartUtilsTest {

    /**
     * One Gson instance serves every helper; it builds the API model objects straight from literal
     * JSON strings with the same field names the model classes map.
     */
    private static final Gson GSON = new Gson();
    /**
     * Robolectric's application context, used both to resolve the expected colours and as the
     * context the chart builder receives.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void singleValueChartLimitsBandsAndAxisMaximum() {
        // Warning range 55..100 sits inside alert range 45..120, and every bound is a string, as
        // the JSON carries it.
        String ranges = "{\"rango_advertencia\":{\"max\":\"100\",\"min\":\"55\"},\"rango_alerta\":{\"max\":\"120\",\"min\":\"45\"}}";
        // Records are given out of date order (26th, 28th, 27th), so the first assertion proves
        // the chart sorts them by date into 72, 80, 130.
        LineChart chart = chart("bpm", ranges, "72@2025-11-26", "130@2025-11-28", "80@2025-11-27");
        assertEquals("[72.0, 80.0, 130.0]", ys(chart.getData().getDataSetByIndex(0)));
        // Limit line order: alert max, alert min, warning max, warning min.
        assertEquals("[120.0, 45.0, 100.0, 55.0]", limits(chart));
        int alert = ContextCompat.getColor(context, R.color.alert);
        int warning = ContextCompat.getColor(context, R.color.warning);
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        // Index 1 is the alert min of 45, drawn in the alert colour; index 2 is the warning max of
        // 100, drawn in the warning colour.
        assertEquals(alert, lines.get(1).getLineColor());
        assertEquals(warning, lines.get(2).getLineColor());
        // Bands: alert max down to advert max, advert min down to alert min, over the records' span.
        assertEquals(3, chart.getData().getDataSetCount());
        // Data set 1 fills from y 120 down to 100, and data set 2 fills from 55 down to 45, both
        // spanning the x range of data set 0's first and last entries.
        assertBand(chart, 1, 0, 120f, 100f);
        assertBand(chart, 2, 0, 55f, 45f);
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(140f, chart.getAxisLeft().getAxisMaximum(), 0f); // highest record 130 + 10

        // With one record of 72, the record plus 10 would give 82, but the axis top is 130: the
        // alert max of 120 plus 10 wins as the larger value.
        assertEquals(130f, chart("bpm", ranges, "72@2025-11-26").getAxisLeft().getAxisMaximum(), 0f); // alert max + 10
        String higherAdvert = "{\"rango_advertencia\":{\"max\":\"95\",\"min\":\"55\"},\"rango_alerta\":{\"max\":\"90\",\"min\":\"50\"}}";
        // Here the warning max of 95 is above the alert max of 90, and the expected 105 is 95 +
        // 10, so the top follows the larger of the two maxima.
        assertEquals(105f, chart("kg", higherAdvert, "70.2@2025-11-20").getAxisLeft().getAxisMaximum(), 0f);
        // Without configuracion_alertas the chart gets no limit lines and no bands, only the
        // record line; "69,8" uses a decimal comma and is still read as 69.8.
        LineChart bare = chart("kg", null, "70.2@2025-11-20", "69,8@2025-11-27");
        assertEquals("[]", limits(bare));
        assertEquals(1, bare.getData().getDataSetCount());
        assertEquals("[70.2, 69.8]", ys(bare.getData().getDataSetByIndex(0)));
        // The highest record is 70.2, plus 10 gives 80.2; the 0.001 tolerance absorbs float
        // rounding.
        assertEquals(80.2f, bare.getAxisLeft().getAxisMaximum(), 0.001f);
    }

    @Test
    public void bloodPressureChartHasHighAndLowLines() {
        // Blood pressure bounds are "high-low" pairs, so each bound feeds both the high and the
        // low limits.
        String ranges = "{\"rango_advertencia\":{\"max\":\"140-90\",\"min\":\"100-60\"},\"rango_alerta\":{\"max\":\"160-100\",\"min\":\"90-50\"}}";
        LineChart chart = chart("mmHg", ranges, "145-92@2025-11-28", "130-85@2025-11-27");
        // Data set 0, labelled High, takes the first number of each pair in date order (130 from
        // the 27th, 145 from the 28th); data set 1, labelled Low, takes 85 and 92.
        assertEquals("High", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals("[130.0, 145.0]", ys(chart.getData().getDataSetByIndex(0)));
        assertEquals("Low", chart.getData().getDataSetByIndex(1).getLabel());
        assertEquals("[85.0, 92.0]", ys(chart.getData().getDataSetByIndex(1)));
        // High limits from the systolic ranges, low limits from the diastolic ones.
        assertEquals("[160.0, 140.0, 50.0, 60.0]", limits(chart));
        // Two record lines plus two bands.
        assertEquals(4, chart.getData().getDataSetCount());
        // The high band 160..140 spans the High line at index 0; the low band 60..50 spans the Low
        // line at index 1.
        assertBand(chart, 2, 0, 160f, 140f);
        assertBand(chart, 3, 1, 60f, 50f);
        // 170 is the high alert max of 160 plus 10, which beats the highest record plus 10 (145 +
        // 10 = 155).
        assertEquals(170f, chart.getAxisLeft().getAxisMaximum(), 0f);

        // Without ranges both record lines are still drawn, with no limits and no bands.
        LineChart bare = chart("mmHg", null, "145-92@2025-11-28");
        assertEquals("[]", limits(bare));
        assertEquals(2, bare.getData().getDataSetCount());
        // A warning max with no low part and an empty warning min: only the limits 160, 140 and 50
        // appear, and only one band is built beside the two lines.
        String partial = "{\"rango_advertencia\":{\"max\":\"140\",\"min\":\"\"},\"rango_alerta\":{\"max\":\"160-100\",\"min\":\"90-50\"}}";
        LineChart half = chart("mmHg", partial, "145-92@2025-11-28", "130-85@2025-11-27");
        assertEquals("[160.0, 140.0, 50.0]", limits(half));
        assertEquals(3, half.getData().getDataSetCount());
    }

    @Test
    public void chartDateComparatorPutsOldestFirstComparingInstants() {
        List<ApiHealthRecord> records = new ArrayList<>();
        // By wall-clock text this is the latest date, but as an instant it is half an hour before
        // record 2, so oldest-first order is 3, 1, 2 rather than 3, 2, 1.
        records.add(record("1", "2025-11-28T01:00:00+02:00")); // 27 Nov 23:00 UTC
        records.add(record("2", "2025-11-27T23:30:00+00:00"));
        records.add(record("3", "2025-11-26T09:00:00+00:00"));
        Collections.sort(records, new ChartDateComparator());
        assertEquals("3 1 2", records.get(0).getValue() + " " + records.get(1).getValue() + " " + records.get(2).getValue());
    }

    /**
     * Each value reads as "v@yyyy-MM-dd"; the unit goes into the variable JSON, while the id and
     * name are fixed.
     */
    private LineChart chart(String unit, String ranges, String... values) {
        ApiHealthVariable variable = GSON.fromJson("{\"id\":\"1\",\"nombre\":\"V\",\"unidad\":\"" + unit + "\""
                + (ranges == null ? "" : ",\"configuracion_alertas\":" + ranges) + "}", ApiHealthVariable.class);
        List<ApiHealthRecord> records = new ArrayList<>();
        for (String value : values) {
            records.add(record(value.split("@")[0], value.split("@")[1] + "T09:00:00+00:00"));
        }
        return HealthChartUtils.getLineChartForHealthVariable(variable, records, context);
    }

    private static ApiHealthRecord record(String value, String date) {
        return GSON.fromJson("{\"valor\":\"" + value + "\",\"fecha\":\"" + date + "\"}", ApiHealthRecord.class);
    }

    /**
     * A band must have exactly two entries whose x values match the first and last x of its record
     * line, its top y on the second entry, filling enabled, and its lower edge given by the fill
     * formatter.
     */
    private static void assertBand(LineChart chart, int index, int lineIndex, float top, float bottom) {
        LineDataSet band = (LineDataSet) chart.getData().getDataSetByIndex(index);
        LineDataSet line = (LineDataSet) chart.getData().getDataSetByIndex(lineIndex);
        assertEquals(2, band.getEntryCount());
        assertEquals(top, band.getEntryForIndex(1).getY(), 0f);
        assertEquals(line.getEntryForIndex(0).getX(), band.getEntryForIndex(0).getX(), 0f);
        assertEquals(line.getEntryForIndex(line.getEntryCount() - 1).getX(), band.getEntryForIndex(1).getX(), 0f);
        // The band's bottom is not an entry: getFillLinePosition returns the y the fill reaches
        // down to.
        assertEquals(bottom, band.getFillFormatter().getFillLinePosition(band, chart), 0f);
        assertEquals(true, band.isDrawFilledEnabled());
    }

    /**
     * Y values in entry order, formatted by List.toString, for example "[72.0, 80.0]".
     */
    public static String ys(ILineDataSet set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            ys.add(set.getEntryForIndex(i).getY());
        }
        return ys.toString();
    }

    /**
     * Left-axis limit values in the order they were added; "[]" when there are none.
     */
    public static String limits(LineChart chart) {
        List<Float> limits = new ArrayList<>();
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) {
            limits.add(line.getLimit());
        }
        return limits.toString();
    }
}

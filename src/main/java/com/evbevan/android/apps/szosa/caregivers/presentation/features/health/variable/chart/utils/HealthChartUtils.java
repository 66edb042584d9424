/*
 * Builds MPAndroidChart line charts of health records over time, with dashed limit lines and
 * shaded bands taken from a variable's alert configuration. The public entry point sends
 * blood-pressure variables to a separate builder; other variables get a single series. The
 * blood-pressure builder splits each "systolic-diastolic" bound with getPart and plots two series.
 * Both builders sort the passed record list in place and turn each record into an Entry whose x is
 * epoch milliseconds and whose y is the value, with a decimal comma read as a point. They then add
 * limit lines and fill sets from the shared helpers. The nested formatters turn those millisecond
 * x values back into day-and-month axis labels.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariableAlertsConfig;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariableRange;
import com.evbevan.android.apps.szosa.caregivers.network.model.BloodPressureHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Static helpers with no per-call state; CHART_LEGEND_DATE_FORMAT is the only field and is read by
 * both formatters.
 */
public class HealthChartUtils {

    /**
     * Joda-Time pattern giving labels such as "05 Mar"; it is a non-final static, so changing it
     * changes the labels of every chart built afterwards.
     */
    public static String CHART_LEGEND_DATE_FORMAT = "dd MMM";

    /**
     * Returns a new LineChart that is not attached to any view. Every record value must parse as a
     * float after comma replacement, or Float.valueOf throws out of this method. The records list
     * is reordered in place.
     */
    public static LineChart getLineChartForHealthVariable(ApiHealthVariable healthVariable, List<ApiHealthRecord> records, Context context) {

        ApiHealthVariableAlertsConfig alertsConfig = healthVariable.getAlertsConfig();

        // Blood-pressure bounds hold two numbers each, so that type is handed off before any
        // single-series setup.
        if(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE.equals(healthVariable.getHealthType())) {
            return getBloodPressureLineChart(alertsConfig, records, context);
        }

        LineChart chart = new LineChart(context);
        XAxis xAxis = chart.getXAxis();
        YAxis yAxisLeft = chart.getAxisLeft();
        YAxis yAxisRight = chart.getAxisRight();

        //we dont need description at all
        Description description = chart.getDescription();
        description.setEnabled(false);

        yAxisRight.setEnabled(false);

        // Highest upper bound among the alert and advert max, used to size the y axis; 0 means no
        // usable one was found.
        float alertMax = 0;
        float max = getMaxValueFromHealthRecords(records);

        //add alerts limit lines if we have
        if(alertsConfig != null) {
            //alert max
            if(alertsConfig.getAlertRange() != null && !TextUtils.isEmpty(alertsConfig.getAlertRange().getMax())) {
                // getLimitLine parses the string outside its try block, so a non-numeric bound
                // throws out of this method.
                LimitLine alertMaxLimitLine = getLimitLine("", alertsConfig.getAlertRange().getMax(), LimitLine.LimitLabelPosition.RIGHT_TOP, R.color.alert, context);
                if(alertMaxLimitLine != null) {
                    yAxisLeft.addLimitLine(alertMaxLimitLine);
                    float candidate = Float.parseFloat(alertsConfig.getAlertRange().getMax());
                    // A negative alert max is clamped to 0, which leaves the axis top unset by the
                    // alertMax check further down.
                    alertMax = candidate > 0 ? candidate : 0;
                }
            }

            //alert min
            if(alertsConfig.getAlertRange() != null && !TextUtils.isEmpty(alertsConfig.getAlertRange().getMin())) {
                LimitLine alertMinLimitLine = getLimitLine("", alertsConfig.getAlertRange().getMin(), LimitLine.LimitLabelPosition.RIGHT_BOTTOM, R.color.alert, context);
                if(alertMinLimitLine != null) yAxisLeft.addLimitLine(alertMinLimitLine);
            }

            //advert max
            if(alertsConfig.getAdvertRange() != null && !TextUtils.isEmpty(alertsConfig.getAdvertRange().getMax())) {
                LimitLine advertMaxLimitLine = getLimitLine("", alertsConfig.getAdvertRange().getMax(), LimitLine.LimitLabelPosition.RIGHT_TOP, R.color.warning, context);
                if(advertMaxLimitLine != null) {
                    yAxisLeft.addLimitLine(advertMaxLimitLine);
                    float candidate = Float.parseFloat(alertsConfig.getAdvertRange().getMax());
                    // The advert max only raises alertMax: an alert max of 140 and an advert max
                    // of 120 keep 140.
                    if(candidate > alertMax) alertMax = candidate;
                }
            }

            //advert min
            if(alertsConfig.getAdvertRange() != null && !TextUtils.isEmpty(alertsConfig.getAdvertRange().getMin())) {
                LimitLine advertMinLimitLine = getLimitLine("", alertsConfig.getAdvertRange().getMin(), LimitLine.LimitLabelPosition.RIGHT_BOTTOM, R.color.warning, context);
                if(advertMinLimitLine != null) yAxisLeft.addLimitLine(advertMinLimitLine);
            }
        }

        //x bottom date axe
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x values are epoch milliseconds, so the formatter converts each back to a date label.
        xAxis.setValueFormatter(new ChartDateValueFormatter());
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawLimitLinesBehindData(true);

        //y left value axe
        yAxisLeft.setDrawLimitLinesBehindData(true);

        yAxisLeft.setAxisMinimum(0); // start at zero
        if(alertMax != 0) yAxisLeft.setAxisMaximum(alertMax + 10); //if we have alert max set it
        // Example: an alert max of 140 sets the top to 150; if the highest record is 160, then 150
        // <= 160 and the top becomes 170. Equality also counts, so a record at exactly 150 raises
        // the top to 160.
        if(yAxisLeft.getAxisMaximum() <= max) yAxisLeft.setAxisMaximum(max + 10); // aling to max value


        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        List<Entry> entries = new ArrayList<>();

        // The sort runs before entries are built, so entries follow the comparator's order, and
        // the fill bands take their first and last x from the ends of that order.
        Collections.sort(records,new ChartDateComparator());

        for (ApiHealthRecord record : records) {
            // A value like "36,6" becomes 36.6. The Entry x is a float, so millisecond timestamps
            // are rounded to float precision.
            Entry entry = new Entry(new DateTime(record.getDate()).getMillis(), Float.valueOf(record.getValue().replaceAll(",", ".")));
            entries.add(entry);
        }

        final LineDataSet set1;

        set1 = new LineDataSet(entries, healthVariable.getName());
        set1.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        set1.setValueTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        // create a data object with the datasets
        LineData data = new LineData(set1);

        //add entries that will stretch beneath two lines to simulate fill area just like a range
        if(alertsConfig != null && alertsConfig.getAlertRange() != null && alertsConfig.getAdvertRange() != null) {

            // Bands are tried only when both ranges exist, and each band also needs both of its
            // bounds non-empty or it comes back null and is skipped. The upper band runs from
            // advert max up to alert max and the lower band from alert min up to advert min, for
            // example 120 to 140 and 60 to 80.
            LineDataSet upperFillSet = getFillLineDataSet(context, alertsConfig.getAlertRange().getMax(), alertsConfig.getAdvertRange().getMax(), entries);
            LineDataSet lowerFillSet = getFillLineDataSet(context, alertsConfig.getAdvertRange().getMin(), alertsConfig.getAlertRange().getMin(), entries);

            if(upperFillSet != null) data.addDataSet(upperFillSet);
            if(lowerFillSet != null) data.addDataSet(lowerFillSet);
        }

        chart.setData(data);
        chart.animateX(300);

        return chart;
    }

    /**
     * A missing alertsConfig, range or bound part leaves its limit line and band out. Systolic
     * values drive the upper limit lines and band, and diastolic values drive the lower ones.
     */
    private static LineChart getBloodPressureLineChart(ApiHealthVariableAlertsConfig alertsConfig, List<ApiHealthRecord> records, Context context) {

        // These configs hold the systolic (part 0) and diastolic (part 1) halves. Their ranges are
        // always set here, so the range getters below never return null, though the bounds inside
        // may be null.
        ApiHealthVariableAlertsConfig alertsConfigSistolic = new ApiHealthVariableAlertsConfig();
        ApiHealthVariableAlertsConfig alertsConfigDiastolic = new ApiHealthVariableAlertsConfig();

        //split alerts config to sistolic and diastolic
        ApiHealthVariableRange advert = alertsConfig == null ? null : alertsConfig.getAdvertRange();
        ApiHealthVariableRange alert = alertsConfig == null ? null : alertsConfig.getAlertRange();
        // For an advert max of "120-80", part 0 gives "120" to the systolic config and part 1
        // gives "80" to the diastolic one. A bound without a dash gives the diastolic side null,
        // which drops its line and band.
        alertsConfigSistolic.setAdvertRange(new ApiHealthVariableRange(getPart(advert, true, 0), getPart(advert, false, 0)));
        alertsConfigSistolic.setAlertRange(new ApiHealthVariableRange(getPart(alert, true, 0), getPart(alert, false, 0)));
        alertsConfigDiastolic.setAdvertRange(new ApiHealthVariableRange(getPart(advert, true, 1), getPart(advert, false, 1)));
        alertsConfigDiastolic.setAlertRange(new ApiHealthVariableRange(getPart(alert, true, 1), getPart(alert, false, 1)));

        // Sorting happens in place before the list is handed to getBloodPressureRecords.
        Collections.sort(records,new ChartDateComparator());

        LineChart chart = new LineChart(context);
        XAxis xAxis = chart.getXAxis();
        YAxis yAxisLeft = chart.getAxisLeft();
        YAxis yAxisRight = chart.getAxisRight();

        //we dont need description at all
        Description description = chart.getDescription();
        description.setEnabled(false);

        yAxisRight.setEnabled(false);

        float alertMax = 0;

        //use sistolic alerts config for max limit lines and diastolic one for min limit lines
        if(alertsConfigSistolic.getAlertRange() != null && !TextUtils.isEmpty(alertsConfigSistolic.getAlertRange().getMax())) {
            LimitLine alertMaxLimitLine = getLimitLine("", alertsConfigSistolic.getAlertRange().getMax(), LimitLine.LimitLabelPosition.RIGHT_TOP, R.color.alert, context);
            if(alertMaxLimitLine != null) {
                yAxisLeft.addLimitLine(alertMaxLimitLine);
                float candidate = Float.parseFloat(alertsConfigSistolic.getAlertRange().getMax());
                // A negative systolic alert max is clamped to 0, just as in the single-series
                // chart.
                alertMax = candidate > 0 ? candidate : 0;
            }
        }

        if(alertsConfigSistolic.getAdvertRange() != null && !TextUtils.isEmpty(alertsConfigSistolic.getAdvertRange().getMax())) {
            LimitLine advertMaxLimitLine = getLimitLine("", alertsConfigSistolic.getAdvertRange().getMax(), LimitLine.LimitLabelPosition.RIGHT_TOP, R.color.warning, context);
            if(advertMaxLimitLine != null) {
                yAxisLeft.addLimitLine(advertMaxLimitLine);
                float candidate = Float.parseFloat(alertsConfigSistolic.getAdvertRange().getMax());
                if(candidate > alertMax) alertMax = candidate;
            }
        }

        if(alertsConfigDiastolic.getAlertRange() != null && !TextUtils.isEmpty(alertsConfigDiastolic.getAlertRange().getMin())) {
            LimitLine alertMinLimitLine = getLimitLine("", alertsConfigDiastolic.getAlertRange().getMin(), LimitLine.LimitLabelPosition.RIGHT_BOTTOM, R.color.alert, context);
            if(alertMinLimitLine != null) yAxisLeft.addLimitLine(alertMinLimitLine);
        }

        if(alertsConfigDiastolic.getAdvertRange() != null && !TextUtils.isEmpty(alertsConfigDiastolic.getAdvertRange().getMin())) {
            LimitLine advertMinLimitLine = getLimitLine("", alertsConfigDiastolic.getAdvertRange().getMin(), LimitLine.LimitLabelPosition.RIGHT_BOTTOM, R.color.warning, context);
            if(advertMinLimitLine != null) yAxisLeft.addLimitLine(advertMinLimitLine);
        }

        //x bottom date axe
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ChartDateValueFormatter());
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawLimitLinesBehindData(true);

        //y left value axe
        yAxisLeft.setDrawLimitLinesBehindData(true);

        yAxisLeft.setAxisMinimum(0); // start at zero
        if(alertMax != 0) yAxisLeft.setAxisMaximum(alertMax + 10); //if we have alert max set it
        // Unlike the single-series chart, record values do not raise the axis top here. If the
        // maximum is not above 0 at this point, it falls back to 10.
        if(yAxisLeft.getAxisMaximum() <= 0) yAxisLeft.setAxisMaximum(10); // set some if we dont have at all


        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        List<Entry> sistolicEntries = new ArrayList<>();
        List<Entry> diastolicEntries = new ArrayList<>();

        // Each returned record adds exactly one systolic and one diastolic entry, so both series
        // have the same length.
        List<BloodPressureHealthRecord> bloodPressureRecords = HealthVariablesUtils.getBloodPressureRecords(records);

        //split entries to two different arrays
        for (BloodPressureHealthRecord record : bloodPressureRecords) {
            Entry sistolicEntry = new Entry(new DateTime(record.getSistolic().getDate()).getMillis(), Float.valueOf(record.getSistolic().getValue().replaceAll(",", ".")));
            sistolicEntries.add(sistolicEntry);
            Entry diastoleEntry = new Entry(new DateTime(record.getDiastolic().getDate()).getMillis(), Float.valueOf(record.getDiastolic().getValue().replaceAll(",", ".")));
            diastolicEntries.add(diastoleEntry);
        }

        final LineDataSet setSistolic;
        final LineDataSet setDiastolic;

        // Series labels come from string resources, not from the variable name.
        setSistolic = new LineDataSet(sistolicEntries, context.getResources().getString(R.string.high));
        setSistolic.setLabel(context.getResources().getString(R.string.high));
        setSistolic.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        setSistolic.setValueTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        setDiastolic = new LineDataSet(diastolicEntries, context.getResources().getString(R.string.low));
        setDiastolic.setLabel(context.getResources().getString(R.string.low));
        setDiastolic.setColor(ContextCompat.getColor(context, R.color.colorDiastolic));
        setDiastolic.setValueTextColor(ContextCompat.getColor(context, R.color.colorDiastolicDark));

        // create a data object with the datasets
        LineData data = new LineData(setSistolic, setDiastolic);

        //add entries that will stretch bettwen two lines to simulate fill area just like a range
        try {
            // The systolic band spans advert max up to alert max and the diastolic band spans
            // alert min up to advert min. A failure in either is logged and only that band is left
            // out.
            LineDataSet sistolicFillSet = getFillLineDataSet(context, alertsConfigSistolic.getAlertRange().getMax(), alertsConfigSistolic.getAdvertRange().getMax(), sistolicEntries);
            if(sistolicFillSet != null) data.addDataSet(sistolicFillSet);
        } catch (Exception e) {
            Timber.e(e, "sistolicFillSet");
        }

        try {
            LineDataSet diastolicFillSet = getFillLineDataSet(context, alertsConfigDiastolic.getAdvertRange().getMin(), alertsConfigDiastolic.getAlertRange().getMin(), diastolicEntries);
            if(diastolicFillSet != null) data.addDataSet(diastolicFillSet);
        } catch (Exception e) {
            Timber.e(e, "diastolicFillSet");
        }

        chart.setData(data);
        chart.animateX(300);

        return chart;
    }

    /**
     * The index-th part of the range's "systolic-diastolic" max or min, or null when the range,
     * the bound or that part is missing.
     */
    private static String getPart(ApiHealthVariableRange range, boolean max, int index) {
        String bound = range == null ? null : (max ? range.getMax() : range.getMin());
        // "120-80" splits to ["120", "80"]; a missing range or bound gives no parts, so every
        // index yields null.
        String[] parts = bound == null ? new String[0] : bound.split("-");
        return index < parts.length ? parts[index] : null;
    }

    /**
     * Returns the largest record value, or 0 for an empty list or when no value is above 0. The
     * try wraps the whole loop, so the first unparseable value ends the scan and the maximum found
     * before it is returned.
     */
    private static float getMaxValueFromHealthRecords(List<ApiHealthRecord> records) {
        float max = 0;

        try {
            for (ApiHealthRecord record : records) {
                float value = Float.parseFloat(record.getValue().replaceAll(",", "."));

                if(value > max ) max = value;
            }
        } catch (Exception e) {
            Timber.e(e, "getMaxValueFromHealthRecords");
        }

        return max;
    }

    private static LimitLine getLimitLine(String label, String value, LimitLine.LimitLabelPosition position, int color, Context context) {
        // Only the styling calls are guarded. This parse runs first, and its NumberFormatException
        // reaches the caller. The same color resource is used for both the line and its label
        // text.
        LimitLine limitLine = new LimitLine(Float.parseFloat(value), label);

        try {
            limitLine.setLineWidth(2f);
            limitLine.setLineColor(ContextCompat.getColor(context, color));
            limitLine.setTextColor(ContextCompat.getColor(context, color));
            limitLine.enableDashedLine(15f, 10f, 0f);
            limitLine.setLabelPosition(position);
            limitLine.setTextSize(10f);
            limitLine.setTypeface(Typeface.SANS_SERIF);
        } catch (Exception e) {
            Timber.e(e, "getLimitLine");
        }

        return limitLine;
    }

    /**
     * Builds a two-point line at topValue from the first to the last entry's x and fills from it
     * down to bottomValue, so the band spans the whole plotted time range. Returns null when
     * either bound is empty or any step fails; with an empty entries list, get(0) throws and the
     * catch leaves the result null.
     */
    private static LineDataSet getFillLineDataSet(Context context, String topValue, String bottomValue, List<Entry> entries) {

        LineDataSet fillSet = null;

        try {
            if(!TextUtils.isEmpty(topValue) && !TextUtils.isEmpty(bottomValue)) {
                final List<Entry> rangeEntries = new ArrayList<>();
                rangeEntries.add(new Entry(entries.get(0).getX(), Float.parseFloat(topValue)));
                rangeEntries.add(new Entry(entries.get(entries.size() - 1).getX(), Float.parseFloat(topValue)));

                fillSet = new LineDataSet(rangeEntries, "");
                // The line, its value text and its circles are transparent, so only the fill
                // shows.
                fillSet.setColor(ContextCompat.getColor(context, android.R.color.transparent));
                fillSet.setValueTextColor(ContextCompat.getColor(context, android.R.color.transparent));
                fillSet.setDrawFilled(true);
                fillSet.setCircleColor(ContextCompat.getColor(context, android.R.color.transparent));
                fillSet.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                        // bottomValue is parsed each time the library asks for the fill position,
                        // not when the set is built.
                        return Float.parseFloat(bottomValue);
                    }
                });
                // From API 18 the fill uses the drawable resource; older versions get a plain
                // black fill.
                if (Utils.getSDKInt() >= 18) {
                    fillSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_fill_background));
                } else {
                    fillSet.setFillColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "getFillLineDataSet");
        }

        return fillSet;
    }

    /**
     * The float x is truncated to a long number of milliseconds and formatted in the default time
     * zone with CHART_LEGEND_DATE_FORMAT. If anything throws, the label is an empty string.
     */
    public static class ChartDateValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            String formatedValue = "";

            try {
                formatedValue = new DateTime((Float.valueOf(value).longValue())).toString(CHART_LEGEND_DATE_FORMAT);
            } catch (Exception e) {
                Timber.e(e, "getFormattedValue");
            }

            return formatedValue;
        }
    }

    /**
     * Applies the same conversion for the two-argument IAxisValueFormatter interface, ignoring the
     * axis argument. Neither builder in this class installs it.
     */
    public static class ChartDateValueFormatterDeprecated implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formatedValue = "";

            try {
                formatedValue = new DateTime((Float.valueOf(value).longValue())).toString(CHART_LEGEND_DATE_FORMAT);
            } catch (Exception e) {
                Timber.e(e, "getFormattedValue");
            }

            return formatedValue;
        }
    }
}

/*
 * Shows one health variable as a short comparison of its last two records and a line chart.
 * newInstance stores the variable in the arguments bundle, and onViewCreated reads it back to set
 * the unit labels. Later a caller hands the loaded records to reloadData, which replaces both
 * fields, fills the brief view and rebuilds the chart. reloadData needs the views bound by
 * onCreateView first; otherwise the null progressBar throws, and the exception is only logged. The
 * brief view and the chart each catch their own exceptions, so a failure in one does not stop the
 * other.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariableRecords;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.utils.HealthChartUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class HealthVariableInfoFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the variable and onViewCreated reads it back.
     */
    private static final String ARG_HEALTH_VARIABLE = "ARG_HEALTH_VARIABLE";

    @Inject Context context;
    @Inject Resources resources;
    @Inject ApiClient apiClient;
    @Inject DefaultExceptionHandler defaultExceptionHandler;

    /**
     * Joda pattern with a short month name followed by a two-digit day; a March 5 record shows as
     * "Mar05" in an English locale.
     */
    private static final String DATE_DESCRIPTION_FORMAT = "MMMdd";

    /**
     * Set from the arguments in onViewCreated, then replaced on each reloadData by the variable
     * carried inside the records.
     */
    private ApiHealthVariable mApiHealthVariable;
    private ApiHealthVariableRecords mApiHealthVariableRecords;

    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.progressLayout) View progressLayout;
    @BindView(R.id.progressValue) TextView progressValue;

    @BindView(R.id.healthVariableChartContainer) FrameLayout healthVariableChartContainer;

    @BindView(R.id.previousDate) TextView previousDate;
    @BindView(R.id.previousValue) TextView previousValue;
    @BindView(R.id.healthUnit1) TextView healthUnit1;
    @BindView(R.id.currentDate) TextView currentDate;
    @BindView(R.id.currentValue) TextView currentValue;
    @BindView(R.id.healthUnit2) TextView healthUnit2;

    /**
     * The framework recreates fragments through this no-argument constructor, so state has to
     * travel in the arguments bundle and not in constructor parameters.
     */
    public HealthVariableInfoFragment() { }

    public static HealthVariableInfoFragment newInstance(ApiHealthVariable apiHealthVariable) {
        HealthVariableInfoFragment fragment = new HealthVariableInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HEALTH_VARIABLE, apiHealthVariable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from outside once records are loaded, and can be called again; each call overwrites
     * the text fields and replaces the chart.
     */
    public void reloadData(ApiHealthVariableRecords apiHealthVariableRecords){
        try {
            progressBar.setVisibility(View.GONE);
            // The variable bundled with the records replaces the one from the arguments, so the
            // type checks below use the type that came with the data.
            mApiHealthVariable = apiHealthVariableRecords.getHealthVariable();
            mApiHealthVariableRecords = apiHealthVariableRecords;

            assembleBriefView();
            assembleChartView();

        } catch(Exception e){
            Timber.e(e);
        }
    }

    @Override
    protected void injectDependencies(MainApplication mainApplication) {
        // Fills the four @Inject fields through the health subcomponent.
        mainApplication.getHealthSubComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_variable_info_fragment, container, false);
        // Assigns every @BindView field; until this runs, those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the argument, the unit labels keep their layout text and mApiHealthVariable
        // stays null until reloadData sets it.
        if(getArguments() == null || getArguments().getSerializable(ARG_HEALTH_VARIABLE) == null){
            return;
        }

        mApiHealthVariable = (ApiHealthVariable) getArguments().getSerializable(ARG_HEALTH_VARIABLE);
        healthUnit1.setText(mApiHealthVariable.getUnit());
        healthUnit2.setText(mApiHealthVariable.getUnit());
        // Matches assembleBriefView, which also skips blood pressure, so the progress area would
        // otherwise never be filled.
        if(mApiHealthVariable.getHealthType() == ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void assembleBriefView(){
        try {
            if(mApiHealthVariable.getHealthType() == ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE) {
                Timber.d("assembleBriefView cancelled for BLOOD_PRESSURE");
                return;
            }

            // With no last record nothing is written. With only a last record, progressValue shows
            // that raw value. With a previous record as well, the difference below overwrites it.
            if(mApiHealthVariableRecords.getLastRecord() != null) {
                currentValue.setText(mApiHealthVariableRecords.getLastRecord().getValue());
                currentDate.setText(new DateTime(mApiHealthVariableRecords.getLastRecord().getDate()).toString(DATE_DESCRIPTION_FORMAT));
                progressValue.setText(mApiHealthVariableRecords.getLastRecord().getValue());

                if(mApiHealthVariableRecords.getPreLastRecord() != null) {
                    previousValue.setText(mApiHealthVariableRecords.getPreLastRecord().getValue());
                    previousDate.setText(new DateTime(mApiHealthVariableRecords.getPreLastRecord().getDate()).toString(DATE_DESCRIPTION_FORMAT));

                    // Values arrive as strings that may use a decimal comma, so commas become dots
                    // before parsing. A non-numeric value throws here, the catch below logs it,
                    // and progressValue keeps the raw last value.
                    BigDecimal last = new BigDecimal(mApiHealthVariableRecords.getLastRecord().getValue().replace(",", "."));
                    BigDecimal preLast = new BigDecimal(mApiHealthVariableRecords.getPreLastRecord().getValue().replace(",", "."));
                    BigDecimal difference = last.subtract(preLast);
                    // Uses the locale formatter without grouping, with exactly one fraction digit,
                    // or none for steps, and truncates toward zero. For example, 72.5 - 70.19 =
                    // 2.31 gives "2.3", and -2.39 gives "-2.3".
                    NumberFormat formatter = DecimalFormat.getInstance();
                    formatter.setMinimumFractionDigits(1);
                    formatter.setMaximumFractionDigits(1);
                    // Steps show whole numbers only, so 1523 minus 1400.7 = 122.3 is shown as
                    // "122".
                    if(mApiHealthVariable.getHealthType() == ApiHealthVariable.HealthVariableType.STEPS) {
                        formatter.setMinimumFractionDigits(0);
                        formatter.setMaximumFractionDigits(0);
                    }
                    formatter.setRoundingMode(RoundingMode.DOWN);
                    formatter.setGroupingUsed(false);
                    // Locales with a comma decimal separator would print "2,3", so the comma is
                    // turned back into a dot.
                    String formattedDifferenceString = formatter.format(difference).replace(",", ".");
                    progressValue.setText(formattedDifferenceString);
                }

            }
        } catch(Exception e){
            Timber.e(e);
            // Besides the local log, the exception also goes to the crash logger, and the fragment
            // stays on screen.
            getCrashLogger().logException(e);
        }
    }

    private void assembleChartView(){
        try {
            // Builds a new chart from the full record list on each call.
            LineChart chart = HealthChartUtils.getLineChartForHealthVariable(mApiHealthVariable, Arrays.asList(mApiHealthVariableRecords.getRecords()), getActivity());
            // Clearing the container first keeps repeated reloads from stacking charts on top of
            // each other.
            healthVariableChartContainer.removeAllViews();
            healthVariableChartContainer.addView(chart);
        } catch(Exception e){
            Timber.e(e);
            getCrashLogger().logException(e);
        }
    }

}

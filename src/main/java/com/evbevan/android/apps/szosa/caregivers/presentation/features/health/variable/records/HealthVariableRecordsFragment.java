/*
 * Shows the stored records of one health variable in a list. newInstance stores the variable as a
 * serializable argument, and onViewCreated reads it back. bindData then sorts the records and
 * picks an adapter by the variable's type: blood pressure gets the paired adapter, and every other
 * type gets the one-record-per-row adapter. Both adapters call showDeleteDialogForRecord, which
 * asks for confirmation before passing the records to deleteHealthRecord.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.utils.RecordsDateComparator;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class HealthVariableRecordsFragment extends BaseFragment implements BaseView {

    private static final String ARG_HEALTH_VARIABLE = "ARG_HEALTH_VARIABLE";

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    ApiClient apiClient;

    @Inject
    Context context;

    @Inject
    Resources resources;

    @Inject
    Context mContext;

    @Inject
    DefaultExceptionHandler defaultExceptionHandler;

    /**
     * Set in onViewCreated and read by bindData, so bindData must run only after the view has been
     * created.
     */
    private ApiHealthVariable mApiHealthVariable;

    public static HealthVariableRecordsFragment newInstance(ApiHealthVariable healthVariable) {
        HealthVariableRecordsFragment fragment = new HealthVariableRecordsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HEALTH_VARIABLE, healthVariable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies(MainApplication mainApplication) {
        // Fills the @Inject fields from the health subcomponent; context and mContext come from
        // the same Context provider.
        mainApplication.getHealthSubComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_variable_records_fragment, container, false);
        // The @BindView fields stay null until this runs, which is why showProgress and
        // hideProgress check progressBar for null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires the arguments bundle written by newInstance; a fragment created another way has
        // none to read.
        mApiHealthVariable = (ApiHealthVariable) getArguments().getSerializable(ARG_HEALTH_VARIABLE);

        // The list view switches to emptyView by itself whenever the adapter reports zero rows.
        listView.setEmptyView(emptyView);

    }

    @Override
    public void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    public void bindData(List<ApiHealthRecord> healthRecord) {
        // Sorts the caller's list in place with RecordsDateComparator, so the caller sees the new
        // order as well; both adapters read this sorted list.
        Collections.sort(healthRecord, new RecordsDateComparator());
        HealthVariableRecordsAdapter adapter = new HealthVariableRecordsAdapter(context, healthRecord, this::showDeleteDialogForRecord);
        // Calling equals on the constant means a null health type is not an error and falls
        // through to the generic adapter.
        listView.setAdapter(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE.equals(mApiHealthVariable.getHealthType())
                ? new BloodPressureRecordsAdapter(context, healthRecord, this::showDeleteDialogForRecord) : adapter);
    }

    @Override
    public void showErrorMessage(Constants.ERROR_MESSAGE error_message, String message) {

    }


    private void showDeleteDialogForRecord(List<ApiHealthRecord> records) {

        AlertDialog.Builder dialogo = new AlertDialog.Builder(getActivity());
        dialogo.setTitle("Eliminar registro");
        // Only the first record is shown. For a blood-pressure pair that is the diastolic record,
        // so the message carries a single value such as 80 instead of 120/80.
        dialogo.setMessage(new DateTime(records.get(0).getDate()).toString("dd/MM/YYYY HH:mm") + ". " + records.get(0).getValue());
        dialogo.setPositiveButton("Eliminar", (dialog, which) -> deleteHealthRecord(records));
        // The empty listener leaves the dialog's default dismissal as the only effect of
        // cancelling.
        dialogo.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        dialogo.create().show();

    }

    private void deleteHealthRecord(List<ApiHealthRecord> records) {
    }


}

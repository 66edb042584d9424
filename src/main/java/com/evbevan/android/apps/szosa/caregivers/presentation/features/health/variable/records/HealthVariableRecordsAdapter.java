/*
 * Shows the records of one health variable, one record per row, with date, value and optional
 * remarks. Rows are read from the caller's list by position, which getCount and getView use
 * directly. Each bind sets a delete listener that sends the row's record to the callback. getView
 * then hides and disables that button according to IS_VARIABLE_EDITABLE.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Adapter for HealthVariable list, that shows weights, blood pressures, temperatures, etc
 */
public class HealthVariableRecordsAdapter extends ArrayAdapter<ApiHealthRecord> {
    /**
     * While false, getView hides and disables the delete button on every successfully bound row,
     * so the listener set in bindHealthRecordToHolder cannot be triggered.
     */
    private static final boolean IS_VARIABLE_EDITABLE = false;
    public static final String TAG = "HealthAdapter";

    private final Context mContext;
    /**
     * The caller's list, kept without copying; getView reads it by position.
     */
    private final List<ApiHealthRecord> healthRecords;
    private DeleteHealthRecordCallback callback;

    public HealthVariableRecordsAdapter(Context context, List<ApiHealthRecord> healthRecordList,
                                        DeleteHealthRecordCallback callback) {
        super(context, R.layout.health_variable_record_list_item);
        this.mContext = context;
        this.healthRecords = healthRecordList;
        this.callback = callback;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // New rows are inflated and their views looked up once; recycled rows bring their
        // ViewHolder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.health_variable_record_list_item, null);

            holder = new ViewHolder();
            holder.hLayout = convertView.findViewById(R.id.healthListElementLayout);
            holder.hDate = convertView.findViewById(R.id.healthRecordDate);
            holder.hDescription = convertView.findViewById(R.id.healthRecordDescription);
            holder.hValue = convertView.findViewById(R.id.healthRecordValue);
            holder.hDeleteButton = convertView.findViewById(R.id.healthRecordDeleteButton);

            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        // The button state is set after binding on every call, so recycled rows get it too. If
        // binding throws, these two calls are skipped for that row and the error is only logged
        // and reported.
        try {
            bindHealthRecordToHolder(healthRecords.get(position), holder);
            holder.hDeleteButton.setVisibility(IS_VARIABLE_EDITABLE ? View.VISIBLE : View.INVISIBLE);
            holder.hDeleteButton.setEnabled(IS_VARIABLE_EDITABLE);
        }catch (Exception e){
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return convertView;
    }

    private void bindHealthRecordToHolder(ApiHealthRecord healthRecord, ViewHolder holder) {
        holder.hDate.setText(new DateTime((healthRecord.getDate())).toString("dd/MM/YYYY HH:mm"));
        holder.hValue.setText(healthRecord.getValue());
        holder.hDescription.setText(healthRecord.getRemarks());
        // Null or empty remarks remove the description line. For example, remarks "" give GONE,
        // while "after lunch" gives VISIBLE.
        holder.hDescription.setVisibility(TextUtils.isEmpty(healthRecord.getRemarks()) ? View.GONE : View.VISIBLE);

        // The listener is replaced on every bind, so a recycled row deletes the record it now
        // shows. That record is wrapped in a one-element list to fit the callback's list
        // signature.
        holder.hDeleteButton.setOnClickListener( view -> {
            if (callback != null){
                List<ApiHealthRecord> recordsToDelete = new ArrayList<>();
                recordsToDelete.add(healthRecord);
                callback.deleteHealthRecords(recordsToDelete);
            }
        });


    }


    @Override
    public int getCount() {
        return healthRecords.size();
    }

    static class ViewHolder {
        protected RelativeLayout hLayout;
        protected TextView hDate;
        protected TextView hDescription;
        protected TextView hValue;
        protected ImageButton hDeleteButton;
    }

    public interface DeleteHealthRecordCallback {
        void deleteHealthRecords(List<ApiHealthRecord> healthRecords);
    }

}

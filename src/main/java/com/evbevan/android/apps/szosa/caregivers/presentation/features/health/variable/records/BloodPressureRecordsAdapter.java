/*
 * Shows blood-pressure readings in a list, one row per reading made of a systolic and a diastolic
 * record. The constructor pairs the flat record list through
 * HealthVariablesUtils.getBloodPressureRecords. That paired list backs getCount and getView, while
 * the ArrayAdapter's own storage is left empty. Each row shows the systolic record's date and both
 * values. Its delete button hands both records of the pair to the callback, so the owner deletes a
 * reading as a unit.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records;

import android.content.Context;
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
import com.evbevan.android.apps.szosa.caregivers.network.model.BloodPressureHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class BloodPressureRecordsAdapter extends ArrayAdapter<ApiHealthRecord> {


    private final Context mContext;
    /**
     * Built once in the constructor from the list passed in; getCount and getView index into it by
     * row position.
     */
    private final List<BloodPressureHealthRecord> bloodPressureHealthRecords;
    /**
     * May be null, in which case a delete click does nothing.
     */
    private DeleteHealthRecordCallback callback;

    public BloodPressureRecordsAdapter(Context context, List<ApiHealthRecord> healthRecordList, DeleteHealthRecordCallback callback) {
        super(context, R.layout.health_variable_record_list_item);
        this.mContext = context;
        this.callback = callback;
        this.bloodPressureHealthRecords = HealthVariablesUtils.getBloodPressureRecords(healthRecordList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries its ViewHolder as its tag, so inflation and view lookups
        // run only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.health_variable_record_list_item, null);

            holder = new ViewHolder();
            holder.hLayout = convertView.findViewById(R.id.healthListElementLayout);
            holder.hDate = convertView.findViewById(R.id.healthRecordDate);
            holder.hValue = convertView.findViewById(R.id.healthRecordValue);
            holder.hDeleteButton = convertView.findViewById(R.id.healthRecordDeleteButton);

            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        // A failure while binding one row is logged and reported to Crashlytics instead of thrown,
        // so the row is still returned; a recycled row then keeps the data of the position it
        // showed before.
        try {
            bindHealthRecordToHolder(bloodPressureHealthRecords.get(position), holder);
        }catch (Exception e){
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return convertView;
    }

    private void bindHealthRecordToHolder(BloodPressureHealthRecord healthRecord, ViewHolder holder) {
        // The date comes from the systolic half only, and the value reads systolic first. For
        // example, a pair with systolic 120 and diastolic 80 shows as "120/80".
        holder.hDate.setText(new DateTime(healthRecord.getSistolic().getDate()).toString("dd/MM/YYYY HH:mm"));
        String bloodValue = healthRecord.getSistolic().getValue() + "/" + healthRecord.getDiastolic().getValue();
        holder.hValue.setText(bloodValue);

        holder.hDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Diastolic is added before systolic. The fragment's dialog reads only the first
                // entry, so it shows the diastolic record's date and value.
                if (callback != null){
                    List<ApiHealthRecord> recordsToDelete = new ArrayList<>();
                    recordsToDelete.add(healthRecord.getDiastolic());
                    recordsToDelete.add(healthRecord.getSistolic());
                    callback.deleteHealthRecords(recordsToDelete);
                }
            }
        });

    }


    @Override
    public int getCount() {
        // Counts pairs, not raw records, so four records forming two readings give two rows.
        return bloodPressureHealthRecords.size();
    }

    static class ViewHolder {
        protected RelativeLayout hLayout;
        protected TextView hDate;
        protected TextView hValue;
        protected ImageButton hDeleteButton;
    }

    public interface DeleteHealthRecordCallback {
        void deleteHealthRecords(List<ApiHealthRecord> healthRecords);
    }

}

/*
 * Lists answers to health questions as read-only rows, using the same row layout as the health
 * record lists. Each row shows the response date and the answer text built by
 * HealthVariablesUtils.getResponseTextForQuestion. The description line is removed and the delete
 * button hidden. Rows come straight from the list given to the constructor, which getCount and
 * getView index, while the ArrayAdapter's own storage stays empty.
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
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestionResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesUtils;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class HealthQuestionResponsesAdapter extends ArrayAdapter<ApiQuestionResponse> {


    private final Context mContext;
    /**
     * Kept as the caller's own list, with no copy made here, so getCount always reports the caller
     * list's current size.
     */
    private final List<ApiQuestionResponse> questionResponses;

    public HealthQuestionResponsesAdapter(Context context, List<ApiQuestionResponse> questionResponses) {
        super(context, R.layout.health_variable_record_list_item);
        this.mContext = context;
        this.questionResponses = questionResponses;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflation and view lookups run only for new rows; recycled rows reuse the ViewHolder
        // stored in their tag.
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

        // Binding errors are logged and sent to Crashlytics rather than thrown, so one bad
        // response does not stop the list from drawing.
        try {
            bindHealthRecordToHolder(questionResponses.get(position), holder);
        }catch (Exception e){
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return convertView;
    }

    private void bindHealthRecordToHolder(ApiQuestionResponse questionResponse, ViewHolder holder) {
        holder.hDate.setText(new DateTime((questionResponse.getFecha())).toString("dd/MM/YYYY HH:mm"));
        holder.hValue.setText(HealthVariablesUtils.getResponseTextForQuestion(questionResponse, mContext));
        // GONE removes the description's space from the row. INVISIBLE hides the delete button but
        // keeps its space, so no response row offers deletion.
        holder.hDescription.setVisibility(View.GONE);
        holder.hDeleteButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public int getCount() {
        return questionResponses.size();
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

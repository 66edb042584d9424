/*
 * Shows an array of health variables as a scrolling list, one row per element, with an icon chosen
 * by the variable's health type and its name as text. RecyclerView asks getItemCount for the size,
 * inflates rows through onCreateViewHolder and fills them by position in onBindViewHolder. A tap
 * on a row passes that row's variable to the listener given at construction. The array is kept by
 * reference and read on every bind.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;

public class HealthVariablesAdapter extends RecyclerView.Adapter<HealthVariablesAdapter.ViewHolder> {

    /**
     * Receives the variable behind a tapped row; the fragment implements it to open a detail
     * screen.
     */
    public interface OnItemClickListener {
        void onHealthVariableSelected(ApiHealthVariable selectedHealthVariable);
    }

    private final Context mContext;
    private OnItemClickListener mCallback;
    private ApiHealthVariable[] mDataset;

    public HealthVariablesAdapter(ApiHealthVariable[] myDataset, OnItemClickListener callback, Context context) {
        mDataset = myDataset;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.health_variables_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ApiHealthVariable healthVariable = getItem(position);
        holder.hHealthVariableIcon.setImageResource(HealthUtils.getIconForHealthType(healthVariable.getHealthType()));
        holder.hHealthVariableText.setText(healthVariable.getName());
        // The lambda captures this position's variable, so a recycled holder gets a fresh listener
        // on each bind and never reports the item it showed before.
        holder.hHealthVariableView.setOnClickListener(view -> mCallback.onHealthVariableSelected(healthVariable));
    }

    private ApiHealthVariable getItem(int position) {
        return mDataset[position];
    }

    @Override
    public int getItemCount() {
        // The count is the array length, so the positions RecyclerView passes to getItem stay
        // between 0 and length minus one.
        return mDataset.length;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.health_variable_view)
        protected View hHealthVariableView;

        @BindView(R.id.health_variable_icon)
        protected ImageView hHealthVariableIcon;

        @BindView(R.id.health_variable_text)
        protected TextView hHealthVariableText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills the three annotated fields once per holder, before
            // onBindViewHolder first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Screen that lists the health variables of the selected person and opens a detail screen when one
 * is tapped. It is injected with a context and a HealthPresenter, binds its views and attaches
 * itself to the presenter in onCreateView. Then onViewCreated sets up the list and asks the
 * presenter to load data for the selected person, passing current connectivity. The presenter
 * answers through showProgress, hideProgress and onHealthVariablesLoaded, and row taps return
 * through onHealthVariableSelected.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.brivetec.utils.Utils;

import javax.inject.Inject;

public class HealthVariablesFragment extends BaseFragment implements HealthVariablesView, HealthVariablesAdapter.OnItemClickListener {

    @Inject
    Context mContext;

    @Inject
    HealthPresenter mPresenter;

    @BindView(R.id.progress_view)
    View mProgressView;

    @BindView(R.id.health_variables_recycler_view)
    RecyclerView mRecyclerView;

    public static HealthVariablesFragment newInstance() {
        return new HealthVariablesFragment();
    }

    @Override
    protected void injectDependencies(final MainApplication application) {
        application.getHealthSubComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.health_variables_fragment, container, false);
        ButterKnife.bind(this, v);
        // The presenter gets this view here, before onViewCreated starts the load, so results
        // arriving later have a view to reach.
        mPresenter.bind(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assembleUI();
    }


    @Override
    public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressView.setVisibility(View.GONE);
    }


    @Override
    public void onHealthVariablesLoaded(GetHealthVariablesResponse getHealthVariablesResponse) {
        // Each load builds a new adapter over the response array instead of updating the old one,
        // so the list shows only the latest response.
        HealthVariablesAdapter adapter = new HealthVariablesAdapter(getHealthVariablesResponse.getData(), this, mContext);
        mRecyclerView.setAdapter(adapter);
        runLayoutAnimation(mRecyclerView);
    }

    private void assembleUI() {
        // Fixed size tells RecyclerView that item changes will not alter the list's own size, so
        // it can skip relayout of the whole view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Connectivity is sampled once, at the moment of this call, and handed to the presenter
        // with the person id.
        mPresenter.loadHealthVariables(getAccountHelper().getSelectedPersonId(), Utils.isConnected(mContext));
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down_animation));
        // The animation is set first, then the data change is signalled and the animation
        // scheduled, so rows fall in on the next layout pass.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onHealthVariableSelected(ApiHealthVariable selectedHealthVariable) {
        getNavigator().navigateToHealthVariable(selectedHealthVariable);
    }
}

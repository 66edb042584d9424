/*
 * Fragment that lists conversations in one of two modes, UNREAD or ALL, chosen through the
 * argument set by newInstance. onCreateView inflates the layout and binds its views. onViewCreated
 * reads the mode and gives the list a vertical layout manager. Data arrives later through
 * bindData, which filters by mode, shows the empty view if nothing is left, installs a new adapter
 * and replays the fall-down layout animation. Selecting a row navigates to that conversation
 * through the base fragment's navigator. Injected fields are filled from the application's
 * messages subcomponent.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ConversationsFragment extends BaseFragment implements BaseView {

    /**
     * Bundle key for the serialized ViewType, written by newInstance and read in onViewCreated.
     */
    private static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";

    /**
     * Creates the fragment with its mode stored in the arguments. If the mode were set through a
     * field instead, it would be lost when the fragment is recreated from its arguments.
     */
    public static ConversationsFragment newInstance(ViewType viewType) {
        ConversationsFragment fragment = new ConversationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIEW_TYPE, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    Context context;

    @Inject
    ApiClient apiClient;

    @Inject
    Resources resources;

    @Inject
    Context mContext;

    @Inject
    DefaultExceptionHandler defaultExceptionHandler;

    @BindView(R.id.progress_view)
    ProgressBar mProgressBar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyView)
    TextView mEmptyView;

    private ViewType mViewType;

    /**
     * UNREAD lists only unread conversations. ALL lists every conversation and marks the unread
     * ones.
     */
    public enum ViewType {
        UNREAD,
        ALL
    }

    /**
     * Must run after the views are bound and onViewCreated has set the mode. Each call replaces
     * the adapter with one built from the new array.
     */
    public void bindData(ApiConversation[] conversations) {

        hideProgress();
        mEmptyView.setVisibility(View.GONE);

        ConversationsAdapter adapter = null;

        // In UNREAD mode the array is filtered. For example, three conversations with one unread
        // give a one-row adapter, and none unread give an empty array and a visible empty view.
        if (mViewType == ViewType.UNREAD) {
            List<ApiConversation> unread = new ArrayList<>();
            for (ApiConversation conversation : conversations) {
                if (conversation.isUnread()) {
                    unread.add(conversation);
                }
            }

            adapter = new ConversationsAdapter(unread.toArray(new ApiConversation[0]),
                    mViewType,
                    getActivity(),
                    (conversation) -> onConversationSelected(conversation));

            if (unread.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            }

        } else {

            // In any other mode the caller's array is passed through as-is. An empty array shows
            // the empty view.
            adapter = new ConversationsAdapter(conversations,
                    mViewType,
                    getActivity(),
                    (conversation) -> onConversationSelected(conversation));

            if (conversations.length == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }

        // The adapter must be set before runLayoutAnimation, which calls getAdapter() on the list.
        mRecyclerView.setAdapter(adapter);
        runLayoutAnimation(mRecyclerView);
    }

    public ConversationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.conversations_fragment,
                container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a mode argument, no layout manager is set and mViewType stays null.
        if (getArguments() != null &&
                getArguments().getSerializable(ARG_VIEW_TYPE) != null) {
            mViewType = (ViewType) getArguments().getSerializable(ARG_VIEW_TYPE);
            assembleUI();
        }

    }

    private void assembleUI() {
        // A vertical LinearLayoutManager, so the conversations stack top to bottom.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * The animation is attached first, then the data-change notice forces a relayout, and
     * scheduleLayoutAnimation makes that relayout play the animation.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down_animation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void injectDependencies(MainApplication mainApplication) {
        // Fills the @Inject fields of this fragment from the application's messages subcomponent.
        mainApplication.getMessagesSubComponent().inject(this);
    }

    @Override
    public void showProgress() {
        // The null check lets the progress calls run before the views are bound or after they are
        // cleared.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showDeleteDialogForRecord(List<ApiHealthRecord> healthRecord) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Eliminar registro");
        builder.setMessage(new DateTime(healthRecord.get(0).getDate()).toString("dd/MM/YYYY HH:mm") + ". "
                + healthRecord.get(0).getValue());
        builder.setPositiveButton("Eliminar", (dialog, which) -> deleteHealthRecord(healthRecord));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
        builder.create().show();
    }

    private void deleteHealthRecord(List<ApiHealthRecord> data) {
    }

    private void onConversationSelected(ApiConversation conversation) {
        getNavigator().navigateToConversation(conversation);
    }
}

/*
 * Fragment that shows one conversation's subject and messages and lets the user go back or reply.
 * The conversation arrives as a serialized argument; when it is present, onViewCreated binds the
 * presenter, sets up the list and plays the entry animations. The presenter loads the conversation
 * on every resume, and again whenever a local ACTION_MESSAGE_RECEIVED broadcast carries this
 * conversation's id; onConversationLoaded then puts in a new message adapter. The receiver is
 * registered in onViewCreated and removed in onDestroy.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.brivetec.utils.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class ConversationDetailFragment extends BaseFragment implements ConversationDetailView {

    private final static String ARG_CONVERSATION = "ARG_CONVERSATION";

    @Inject
    Context mContext;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.buttons_layout)
    View mButtonsLayout;
    @BindView(R.id.conversations_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    View mProgressView;
    @BindView(R.id.conversation_subject)
    TextView mConversationSubject;

    @Inject
    MessagesPresenter mPresenter;
    private ApiConversation mApiConversation;
    private BroadcastReceiver mMessageReceiver;

    /**
     * The conversation is put into the arguments bundle, so ApiConversation must be Serializable
     * and the value is restored with the fragment's arguments.
     */
    public static ConversationDetailFragment newInstance(ApiConversation conversation) {
        ConversationDetailFragment fragment = new ConversationDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONVERSATION, conversation);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_detail_fragment, container, false);
        // Binding here fills the @BindView fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the argument, mApiConversation stays null, the presenter is not bound here and
        // no animations run.
        if (getArguments() != null && getArguments().getSerializable(ARG_CONVERSATION) != null) {
            mApiConversation = (ApiConversation) getArguments().getSerializable(ARG_CONVERSATION);
            assembleUI();
            startAnimations();
        }

        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // only react when a conversation is loaded and the message belongs to it
                Timber.d("onReceive");
                // Messages are ignored until a conversation is loaded and when the intent carries
                // no extras.
                if ((mApiConversation != null) && (intent.getExtras() != null)) {
                    // TextUtils.equals compares the broadcast's conversation_id extra with this
                    // conversation's id, and it treats two nulls as equal.
                    if(TextUtils.equals(intent.getExtras().getString("conversation_id"), mApiConversation.getId())) {
                        // do update details
                        mPresenter.loadConversation(getAccountHelper().getSelectedPersonId(), mApiConversation, Utils.isConnected(mContext));
                        NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification id is the conversation id parsed as an int, so this
                        // expects numeric ids; a non-numeric id makes Integer.valueOf throw.
                        manager.cancel(Integer.valueOf(mApiConversation.getId()));
                    }
                }
            }
        };

        // Registered through LocalBroadcastManager, so only broadcasts sent in-process through it
        // reach this receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("ACTION_MESSAGE_RECEIVED"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen refreshes the messages; the third
        // argument is whether Utils.isConnected reports a connection.
        mPresenter.loadConversation(getAccountHelper().getSelectedPersonId(), mApiConversation, Utils.isConnected(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure while unregistering is logged instead of being allowed to crash the destroy
        // path.
        try {
            if (mMessageReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void assembleUI() {
        // onViewCreated runs before onResume, so the presenter is bound here before the first
        // loadConversation call.
        mPresenter.bind(this);
        mConversationSubject.setText(mApiConversation.getSubject());
        // Only the layout manager is set here; the adapter is attached later in
        // onConversationLoaded.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void startAnimations() {
        AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_in_from_left, mToolbar, mContext, 0);
        AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mButtonsLayout, mContext, 300);
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down_animation);
        recyclerView.setLayoutAnimation(controller);
        // Requires an adapter to be set already, otherwise getAdapter() returns null; refreshing
        // the data lets the scheduled layout animation run over the current items.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void injectDependencies(MainApplication application) {
        // Fills mContext and mPresenter from the messages subcomponent.
        application.getMessagesSubComponent().inject(this);
    }

    @Override
    public void showProgress() {
        // The view field is null until ButterKnife binds the layout, so calls that arrive before
        // then do nothing.
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConversationLoaded(GetConversationResponse conversation) {

        // A new adapter is built on each load, replacing the previous message list instead of
        // updating it.
        ConversationMessagesAdapter adapter = new ConversationMessagesAdapter(conversation.getData().getMessages(), getActivity());
        mRecyclerView.setAdapter(adapter);
        AndroidUtils.startAnimationFromHideIntoView(R.anim.fade_in_800, mRecyclerView, mContext, 300);

        // If is unread, notify it for proper counters
        if ((mApiConversation != null) && mApiConversation.isUnread()) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_MESSAGES_UPDATED"));
        }
    }

    @OnClick(R.id.message_discard_button)
    protected void onMessageDiscard() {
        // Discard leaves the screen without sending anything.
        getNavigator().navigateBack();
    }

    @OnClick(R.id.message_reply_button)
    protected void onMessageReply() {
        // Passes the argument conversation to the reply screen; it is null if the fragment was
        // created without one.
        getNavigator().navigateToMessageReply(mApiConversation);
    }


}

/*
 * Hosts the messages screen: a tab layout over a pager with an unread tab and an all tab, each a
 * ConversationsFragment, plus a button that opens a new message. Conversations are loaded through
 * the presenter on resume when the fragment is not hidden, and again whenever a local
 * ACTION_MESSAGES_UPDATED broadcast arrives. The onConversationsLoaded callback hands the same
 * data to both tab fragments. onViewCreated sets up the pager, binds the presenter and registers
 * the receiver; onDestroyView removes the receiver.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.brivetec.utils.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class MessagesFragment extends BaseFragment implements MessagesView {

    private static final int TABS_CURRENT_INDEX = 0;
    /**
     * Must match the two branches of getItem and getPageTitle: position 0 is the unread tab and
     * every other position is the all tab.
     */
    private static final int TABS_COUNT = 2;

    @Inject
    MessagesPresenter mPresenter;

    @Inject
    Context mContext;

    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.new_message_button)
    View mNewMessageButton;

    /**
     * Held so onConversationsLoaded can reach the tab fragments directly; getItem and
     * instantiateItem keep them pointing at the instances the pager actually uses.
     */
    private ConversationsFragment mUnreadConversationsFragment;
    private ConversationsFragment mAllConversationsFragment;
    private BroadcastReceiver messagesUpdatedReceiver;

    @Override
    protected void injectDependencies(MainApplication application) {
        // Fills the @Inject fields mPresenter and mContext through the messages subcomponent.
        application.getMessagesSubComponent().inject(this);
    }

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messages_fragment, container, false);
        ButterKnife.bind(this, view);
        // New tab fragments are created with each new view, so both exist before
        // onConversationsLoaded feeds them. instantiateItem swaps in any the pager reuses.
        mUnreadConversationsFragment = ConversationsFragment.newInstance(ConversationsFragment.ViewType.UNREAD);
        mAllConversationsFragment = ConversationsFragment.newInstance(ConversationsFragment.ViewType.ALL);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs and pager are in place before mPresenter.bind, so a load result delivered to
        // this view finds tab fragments to feed. The receiver is registered last.
        startAnimations();
        assembleUI();
        mPresenter.bind(this);
        messagesUpdatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast reloads the conversations of the account's selected person and
                // passes the result of Utils.isConnected along with the request.
                mPresenter.loadConversations(getAccountHelper().getSelectedPersonId(), Utils.isConnected(mContext));
            }
        };
        // LocalBroadcastManager delivers only intents sent through the same manager within this
        // app, and the action string must match the sender's exactly.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messagesUpdatedReceiver, new IntentFilter("ACTION_MESSAGES_UPDATED"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the fragment is not hidden. isVisible() would also need the window,
        // which is attached only after onResume when the activity is recreated.
        if (!isHidden()) {
            mPresenter.loadConversations(getAccountHelper().getSelectedPersonId(), Utils.isConnected(mContext));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so each view has one receiver.
        // Failures are logged, not rethrown, so destruction completes even when getActivity()
        // returns null and getInstance cannot get a context.
        try {
            if (messagesUpdatedReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messagesUpdatedReceiver);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void startAnimations() {
        AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mNewMessageButton, mContext, 300);
    }

    private void assembleUI() {
        // Once linked, the tab layout follows the pager's adapter, so setting the adapter on the
        // next line still creates both tabs with titles from getPageTitle.
        mTabLayout.setupWithViewPager(mPager);
        // The child fragment manager makes the tab fragments children of this fragment, so they
        // are kept and restored along with it.
        mPager.setAdapter(new MessagesPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onConversationsLoaded(GetConversationsResponse response) {
        // Both tabs receive the same list. The fields point at the pager's current instances
        // because instantiateItem updates them.
        mUnreadConversationsFragment.bindData(response.getData());
        mAllConversationsFragment.bindData(response.getData());
    }

    public class MessagesPagerAdapter extends FragmentPagerAdapter {

        public MessagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // toUpperCase without a locale uses the device's default locale for the tab title.
                return getString(R.string.unread).toUpperCase();
            }
            return getString(R.string.all).toUpperCase();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // onCreateView sets both fields, so this normally returns that instance; the null
                // check creates a fragment only when the field is empty.
                if (mUnreadConversationsFragment == null) {
                    mUnreadConversationsFragment = ConversationsFragment.newInstance(ConversationsFragment.ViewType.UNREAD);
                }
                return mUnreadConversationsFragment;
            } else {
                if (mAllConversationsFragment == null) {
                    mAllConversationsFragment = ConversationsFragment.newInstance(ConversationsFragment.ViewType.ALL);
                }
                return mAllConversationsFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The fragments the child fragment manager already holds are reused without getItem,
            // so the fields follow the ones the tabs show.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                // Example: after the activity is recreated, the manager restores the old unread
                // fragment at position 0. This line replaces the fresh instance from onCreateView
                // with it, so loaded data reaches the tab on screen.
                mUnreadConversationsFragment = (ConversationsFragment) fragment;
            } else {
                mAllConversationsFragment = (ConversationsFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TABS_COUNT;
        }
    }

    @OnClick(R.id.new_message_button)
    protected void onNewMessageClick() {
        // Reached through the view binding's debouncing click listener on the new message button.
        getNavigator().navigateToNewMessage();
    }
}

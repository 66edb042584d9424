/*
 * Lists conversations as rows showing the sender, subject, last message, date and an unread
 * marker. The fragment supplies the array, the view type and a selection callback.
 * onBindViewHolder fills each recycled row from the array, resetting every field it may have
 * changed before, and reports a tap on the row back through the callback. The view type only
 * affects whether the unread marker can appear.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;

import org.joda.time.DateTime;

public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {

    private ApiConversation[] mDataset;

    private final ConversationsFragment.ViewType mViewType;

    /**
     * Receives the conversation of a tapped row. The fragment passes a lambda that navigates to
     * that conversation.
     */
    private OnItemClickListener mCallback;


    public interface OnItemClickListener {
        void onConversationSelected(ApiConversation conversation);
    }

    private final Context mContext;

    public ConversationsAdapter(ApiConversation[] dataset,
                ConversationsFragment.ViewType viewType,
                Context context,
                OnItemClickListener callback) {
        super();
        mDataset = dataset;
        mViewType = viewType;
        mContext = context;
        mCallback = callback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ConversationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversations_list_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ApiConversation conversation = getItem(position);

        // Rows are recycled, so the indicator is hidden first. Otherwise a row reused from an
        // unread conversation would keep showing it.
        holder.hUnreadIndicator.setVisibility(View.GONE);
        // The marker shows only in the ALL view. The UNREAD list is already filtered to unread
        // conversations by the fragment, so there it would mark every row.
        if (mViewType.equals(ConversationsFragment.ViewType.ALL) &&
                        conversation.isUnread()) {
            holder.hUnreadIndicator.setVisibility(View.VISIBLE);
        }

        if (conversation.getSender() != null) {
            holder.hFrom.setText(conversation.getSender().getFullName());

            // A sender that is a user entity is shown with the call-center label instead of its
            // full name.
            if (conversation.getSender().isUserEntity()) {
                holder.hFrom.setText(mContext.getString(R.string.call_center));
            }
        } else {
            // Cleared explicitly so that a recycled row does not keep the previous sender's name.
            holder.hFrom.setText("");
        }
        holder.hSubject.setText(conversation.getSubject());
        holder.hLastMessage.setText(conversation.getLastMessage());

        // Formatted as two-digit day and month, then year, then 24-hour hours and minutes, for
        // example 09/04/… 14:05.
        String date = new DateTime(conversation.getDate()).toString("dd/MM/YYYY HH:mm");
        holder.hDate.setText(date);

        // The listener captures this row's conversation and is replaced on every bind, so a
        // recycled row reports its current item and not an earlier one.
        holder.hRootView.setOnClickListener((v) -> {
            mCallback.onConversationSelected(conversation);
        });
    }

    private ApiConversation getItem(int i) {
        return mDataset[i];
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.conversationRootView)
        protected View hRootView;

        @BindView(R.id.conversationUnreadIndicator)
        protected View hUnreadIndicator;

        @BindView(R.id.conversationFrom)
        protected TextView hFrom;

        @BindView(R.id.conversationSubject)
        protected TextView hSubject;

        @BindView(R.id.conversationLastMessage)
        protected TextView hLastMessage;

        @BindView(R.id.conversationDate)
        protected TextView hDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}

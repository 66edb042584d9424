/*
 * Shows the messages of one conversation as rows, each with a date, sender, text and a horizontal
 * strip of attached images. The layout manager calls onCreateViewHolder for new rows, whose
 * ViewHolder binds its views through ButterKnife. onBindViewHolder then fills each row from the
 * array passed to the constructor. Tapping an image opens a gallery through a Navigator built from
 * the given activity, starting at the tapped image.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.Navigator;
import com.evbevan.android.apps.szosa.caregivers.NavigatorImpl;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiMessage;

import org.joda.time.DateTime;

public class ConversationMessagesAdapter extends RecyclerView.Adapter<ConversationMessagesAdapter.ViewHolder> {

    private ApiMessage[] mDataset;

    private final Navigator mNavigator;

    private final Activity mContext;

    /**
     * The array is stored by reference, not copied. getItemCount reads its length, so a null array
     * throws there.
     */
    public ConversationMessagesAdapter(ApiMessage[] dataset, Activity context) {
        mDataset = dataset;
        mContext = context;
        mNavigator = new NavigatorImpl(mContext);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ConversationMessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_messages_list_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception while binding is recorded with Crashlytics and swallowed. A faulty message
        // therefore leaves its row partly filled instead of crashing the list.
        try {
            final ApiMessage message = getItem(position);

            String date = new DateTime(message.getDate()).toString("dd/MM/YYYY HH:mm");
            holder.hDate.setText(date);

            if (message.getSender() != null) {
                holder.hFrom.setText(message.getSender().getFullName());

                // A message from a user entity shows the call-center label in place of the
                // sender's full name set just above.
                if (message.getSender().isUserEntity()) {
                    holder.hFrom.setText(mContext.getString(R.string.call_center));
                }
            }

            holder.hText.setText(message.getText());

            // A new images adapter is built on every bind. Its callback receives the tapped index
            // and passes the whole file list with it, so tapping the third thumbnail opens the
            // gallery at index 2.
            MessageImagesAdapter imagesAdapter = new MessageImagesAdapter(message.getFiles(),
                    (index) -> mNavigator.navigateToImagesGallery(message.getFiles(), index), mContext);

            holder.hImages.setHasFixedSize(true);
            holder.hImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.hImages.setAdapter(imagesAdapter);

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private ApiMessage getItem(int i) {
        return mDataset[i];
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_root_view)
        protected View hRootView;

        @BindView(R.id.message_date)
        protected TextView hDate;

        @BindView(R.id.message_from)
        protected TextView hFrom;

        @BindView(R.id.message_text)
        protected TextView hText;

        @BindView(R.id.message_images)
        protected RecyclerView hImages;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}

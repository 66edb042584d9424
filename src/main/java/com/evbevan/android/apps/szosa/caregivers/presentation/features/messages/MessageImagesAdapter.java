/*
 * Shows a row of message image thumbnails in a RecyclerView and reports taps to a listener by
 * position. One constructor takes URIs as given and marks the adapter for direct loading. The
 * other parses each ApiFile's URL into a URI and later loads it through
 * AndroidUtils.ImageUtils.getAuthenticatedUrl together with the account's auth token. Each bind
 * starts a Glide load with a center crop and rounded corners, hides the holder's progress view
 * once the image is ready, and sets the tap listener.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiFile;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageImagesAdapter extends RecyclerView.Adapter<MessageImagesAdapter.ViewHolder> {

    private final Context mContext;
    private Uri[] mDataset;
    private AccountHelper mAccountHelper;
    private MessageImagesAdapter.OnItemClickListener mCallback;
    /**
     * Chooses the loading path in onBindViewHolder. Only the Uri constructor sets it to true, so
     * adapters built from ApiFiles keep false.
     */
    private boolean isNewMessage = false;

    public interface OnItemClickListener {
        void onMessageImageClick(int position);
    }

    /**
     * Both fields are filled by ButterKnife.bind in the constructor through the matching view
     * binding class, so they are set before any bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_preview)
        protected ImageView mImage;

        @BindView(R.id.image_progress_view)
        protected View mImageProgressView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MessageImagesAdapter(Uri[] dataset, MessageImagesAdapter.OnItemClickListener callback, Context context) {
        this.mDataset = dataset;
        this.mCallback = callback;
        this.mContext = context;
        mAccountHelper = new AccountHelperImpl(context);
        isNewMessage = true;
    }

    public MessageImagesAdapter(ApiFile[] files, MessageImagesAdapter.OnItemClickListener callback, Context context) {
        this.mCallback = callback;
        this.mContext = context;
        List<Uri> uriList = new ArrayList<>();
        // A zero-length files array gives an empty dataset and an item count of 0. Each URL is
        // parsed as it is with Uri.parse.
        for (ApiFile file : files) {
            uriList.add(Uri.parse(file.getUrl()));
        }
        this.mDataset = uriList.toArray(new Uri[0]);
        mAccountHelper = new AccountHelperImpl(context);
    }

    @NonNull
    @Override
    public MessageImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_image_preview_item, parent, false);
        return new MessageImagesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageImagesAdapter.ViewHolder holder, int position) {
        try {
            // Example: an adapter built from two Uri values binds position 1 by loading
            // mDataset[1] directly. One built from ApiFiles turns the stored URI back into a
            // string and loads the URL returned by getAuthenticatedUrl for that string and the
            // current auth token.
            if (isNewMessage) {
                Glide.with(mContext)
                        .load(mDataset[position])
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its own failure
                                // handling. The progress view keeps whatever visibility it had.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Runs once the image is ready. Returning false still lets Glide
                                // put the drawable into holder.mImage.
                                holder.mImageProgressView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .transform(new CenterCrop(), new RoundedCorners(14))
                        .into(holder.mImage);
            } else {
                Glide.with(mContext)
                        .load(AndroidUtils.ImageUtils.getAuthenticatedUrl(mDataset[position].toString(), mAccountHelper.getAuthToken()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.mImageProgressView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .transform(new CenterCrop(), new RoundedCorners(14))
                        .into(holder.mImage);
            }
            // The lambda captures the position passed to this bind, so a tap reports the index the
            // item had when it was last bound.
            holder.mImage.setOnClickListener(view -> mCallback.onMessageImageClick(position));
        } catch (Exception e) {
            // Any exception while binding is recorded with Crashlytics and not rethrown, so one
            // failing item does not stop the list from drawing.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the length of the array fixed at construction; nothing in this class
        // replaces or resizes it.
        return mDataset.length;
    }
}

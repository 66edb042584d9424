/*
 * Shows one gallery image. newInstance stores the Uri and editable flag in the arguments.
 * onCreateView binds the ImageView, then loadData reads those values, from saved state if present,
 * and loads the picture with Glide using the injected Context and AccountHelper. Editable images
 * load from the Uri as it is; others load through an authenticated URL built with the current auth
 * token. onSaveInstanceState writes the same keys that loadData reads back.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class ImageFragment extends BaseFragment {

    private static final String ARG_FOTO_FILE = "ARG_FOTO_FILE";
    private static final String ARG_IS_EDITABLE = "ARG_IS_EDITABLE";

    @Inject
    Context mContext;

    @Inject
    AccountHelper mAccountHelper;

    @BindView(R.id.album_photo_fragment_main_photo)
    ImageView mainPhoto;

    /**
     * Read in loadData and kept so they can be saved when the fragment is recreated.
     */
    private Uri fotoFile;
    private boolean isEditable;

    public static ImageFragment newInstance(Uri foto, boolean isEditable) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FOTO_FILE, foto);
        args.putBoolean(ARG_IS_EDITABLE, isEditable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.gallery_image_fragment, container, false);
        // Binding must come before loadData, which draws into mainPhoto.
        ButterKnife.bind(this, v);
        loadData(savedInstanceState);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void injectDependencies(MainApplication mainApplication) {
        mainApplication.getMessagesSubComponent().inject(this);
    }

    private void loadData(Bundle savedInstanceState) {

        // With no saved state this is a first creation, so the values come from the arguments set
        // by newInstance.
        if (savedInstanceState == null) {
            fotoFile = getArguments().getParcelable(ARG_FOTO_FILE);
            isEditable = getArguments().getBoolean(ARG_IS_EDITABLE);
        } else {
            fotoFile = savedInstanceState.getParcelable(ARG_FOTO_FILE);
            isEditable = savedInstanceState.getBoolean(ARG_IS_EDITABLE);
        }

        // A null Uri leaves the ImageView empty instead of passing null to Glide.
        if (fotoFile == null) {
            return;
        }

        if (isEditable) {
            // CenterInside scales the image down to fit the view, keeping its aspect ratio, and
            // never enlarges it.
            Glide.with(mContext)
                    .load(fotoFile)
                    .transform(new CenterInside())
                    .into(mainPhoto);
        } else {
            // Read-only images are requested through the URL that getAuthenticatedUrl builds from
            // the Uri string and the current auth token, so this branch depends on mAccountHelper
            // having been injected.
            Glide.with(mContext)
                    .load(AndroidUtils.ImageUtils.getAuthenticatedUrl(fotoFile.toString(), mAccountHelper.getAuthToken()))
                    .transform(new CenterInside())
                    .into(mainPhoto);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ARG_FOTO_FILE, fotoFile);
        outState.putBoolean(ARG_IS_EDITABLE, isEditable);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint: " + isVisibleToUser);
    }
}

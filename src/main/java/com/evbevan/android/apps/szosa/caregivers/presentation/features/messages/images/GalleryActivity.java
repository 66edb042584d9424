/*
 * Full-screen image gallery. Callers build the launch Intent with getIntent or newIntent, and
 * onCreate reads the image Uris, start index and editable flag from it. A ViewPager then shows one
 * ImageFragment per Uri. The images list is shared by the adapter, the delete handler and
 * onSaveInstanceState, so deletions survive recreation. In editable mode the delete button is
 * shown and accept returns the remaining Uris under "SELECTED_IMAGES" with RESULT_OK; otherwise
 * accept simply closes.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiFile;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class GalleryActivity extends BaseActivity {

    /**
     * Extra keys; ARG_FOTO_FILES also keys the list kept in saved instance state.
     */
    private static final String ARG_FOTO_FILES = "ARG_FOTO_FILES";
    private static final String ARG_IMAGE_INDEX = "ARG_IMAGE_INDEX";
    private static final String ARG_EDITABLE = "ARG_EDITABLE";


    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.camara_foto_galeria_view_pager)
    FixedViewPager mViewPager;


    @BindView(R.id.galeriaEliminarButtonContainer)
    View galeriaEliminarButtonContainer;

    /**
     * Uris currently shown by the pager; each delete replaces the list rather than changing it in
     * place.
     */
    private ArrayList<Uri> images;
    private boolean isGalleryEditable = false;

    /**
     * With CLEAR_TOP, if this activity is already in the task, the activities above it are closed
     * and that instance receives the intent.
     */
    public static Intent getIntent(Context context, ArrayList<Uri> images, int imageIndex, boolean editable) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putParcelableArrayListExtra(ARG_FOTO_FILES, images);
        intent.putExtra(ARG_IMAGE_INDEX, imageIndex);
        intent.putExtra(ARG_EDITABLE, editable);
        return intent;
    }

    /**
     * Parses each ApiFile's URL into a Uri, so three files give a three-item list, then delegates
     * to getIntent.
     */
    public static Intent newIntent(Context context, ApiFile[] images, int imageIndex, boolean editable) {
        ArrayList<Uri> imageList = new ArrayList<>();
        for (ApiFile item : images) {
            imageList.add(Uri.parse(item.getUrl()));
        }
        return getIntent(context, imageList, imageIndex, editable);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_activity);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        initializeActivity(savedInstanceState);

    }

    private void initializeActivity(Bundle savedInstanceState) {
        int currentIndex = 0;

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getParcelableArrayList(ARG_FOTO_FILES) != null) {
                images = getIntent().getExtras().getParcelableArrayList(ARG_FOTO_FILES);
            }

            if (getIntent().getExtras().getBoolean(ARG_EDITABLE)) {
                isGalleryEditable = true;
            }

            // Reads the index only when the extra is present; otherwise the pager starts at item
            // 0.
            if (getIntent().getExtras().getSerializable(ARG_IMAGE_INDEX) != null) {
                currentIndex = getIntent().getExtras().getInt(ARG_IMAGE_INDEX);
            }
        }

        // After recreation the list saved in onSaveInstanceState, with its deletions, is used.
        if (savedInstanceState != null) {
            images = savedInstanceState.getParcelableArrayList(ARG_FOTO_FILES);
        }

        // With no list, or an empty one, there is nothing to page through, so the activity closes
        // at once without setting a result.
        if (images == null || images.size() == 0) {
            finish();
        } else {
            mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            mViewPager.setAdapter(new FotoSlidePagerAdapter(getSupportFragmentManager()));
            // setCurrentItem must follow setAdapter so the pager has items to move to.
            mViewPager.setCurrentItem(currentIndex);
            indicator.setViewPager(mViewPager);

            // The delete controls are shown only in editable mode.
            if (isGalleryEditable) {
                galeriaEliminarButtonContainer.setVisibility(View.VISIBLE);
            } else {
                galeriaEliminarButtonContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the possibly shortened list so that initializeActivity restores it instead of the
        // original extra.
        outState.putParcelableArrayList(ARG_FOTO_FILES, images);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {

    }

    @Override
    protected void injectDependencies(MainApplication mainApplication, ApplicationComponent applicationComponent) {
        mainApplication.getMessagesSubComponent().inject(this);
    }

    @OnClick(R.id.galeriaEliminarButton)
    void onGaleriaEliminarButtonClick(View view) {
        Timber.d("onGaleriaEliminarButtonClick -" + mViewPager.getCurrentItem());

        // Keeps every image except the page being shown; for example, [a, b, c] with page 1
        // showing becomes [a, c].
        int currentItem = mViewPager.getCurrentItem();
        ArrayList<Uri> endImageList = new ArrayList<>();
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                if (i != currentItem) {
                    endImageList.add(images.get(i));
                }
            }
        }

        images = endImageList;

        // A new adapter makes the pager rebuild its pages from the shortened list instead of
        // keeping fragments for removed images. The indicator is attached again so it matches the
        // new count.
        FotoSlidePagerAdapter adapter = new FotoSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        indicator.setViewPager(mViewPager);

        // Deleting the last image ends the gallery and returns the empty list with RESULT_OK.
        if (images.size() == 0) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("SELECTED_IMAGES", images);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @OnClick(R.id.galeriaAceptarButton)
    void onGaleriaAceptarButtonClick(View view) {
        // Only an editable gallery reports the chosen images back; a read-only one finishes with
        // no result set.
        if (isGalleryEditable) {
            Intent returnIntent = new Intent();
            returnIntent.putParcelableArrayListExtra("SELECTED_IMAGES", images);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            finish();
        }
    }

    //ViewPager -----------------------------------------------------
    private class FotoSlidePagerAdapter extends FragmentStatePagerAdapter {
        public FotoSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Creates the page for the Uri at position and passes the gallery's editable flag, which
         * decides how the fragment loads the image.
         */
        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(images.get(position), isGalleryEditable);
        }

        /**
         * The count follows the current images list, so it drops by one after each delete.
         */
        @Override
        public int getCount() {
            return images.size();
        }
    }
}

/*
 * Home screen that shows the selected person's name and the app version, with call, health and
 * messages buttons that route through the navigator. onCreateView binds the view fields with
 * ButterKnife and keeps the Unbinder. onViewCreated then fills the texts and starts the button
 * animations, so both steps rely on that binding having happened first. onDestroyView releases the
 * bindings. The call button builds a contact from the selected-person values that the login flow
 * stored in the account helper. The BaseView progress and message callbacks do nothing here.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.home;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;
import com.brivetec.utils.Utils;

import timber.log.Timber;

public class HomeFragment extends BaseFragment implements BaseView {


    /**
     * Holds the application's base context, not the host activity; startAnimations and the dialog
     * image loader use it.
     */
    private Context mContext;
    /**
     * Kept from onCreateView so onDestroyView can clear the bound views; unbinding twice throws
     * IllegalStateException.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.selected_person)
    TextView mSelectedPerson;

    @BindView(R.id.home_direct_call_button)
    View mCallButton;

    @BindView(R.id.home_health_button)
    View mHealthButton;

    @BindView(R.id.home_messages_button)
    View mMessagesButton;

    @BindView(R.id.app_version)
    TextView mAppVersionName;

    public HomeFragment() {
        // Do nothing.
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void injectDependencies(MainApplication application) {
        mContext = application.getBaseContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding must finish here, before onViewCreated, because assembleUI and startAnimations
        // read the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears the view down, so the fragment stops holding views
        // from the destroyed layout.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        assembleUI();
        startAnimations();
    }

    private void assembleUI() {
        // Any exception from reading the account helper or the version name is logged to Timber
        // and the crash logger, and the texts keep whatever the layout already shows.
        try {
            mSelectedPerson.setText(getAccountHelper().getSelectedPersonName());
            final String versionName = Utils.getApplicationVersionName(getActivity());
            // A version name of 2.3 is shown as v.2.3.p, the same format LoginActivity uses.
            mAppVersionName.setText("v." + versionName + ".p");

        } catch (Exception e) {
            Timber.e(e);
            getCrashLogger().logThrowable("assembleUI", e);
        }
    }

    private void startAnimations() {
        // All three buttons use the same slide-up animation and differ only in the last argument:
        // 0, 100 and 200, in call, health, messages order.
        AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_up_animation, mCallButton, mContext, 0);
        AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_up_animation, mHealthButton, mContext, 100);
        AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_up_animation, mMessagesButton, mContext, 200);
    }

    // Helpers.

    private void showCallingAlert() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.videocall_calling_alert_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final ImageView userImage = view.findViewById(R.id.calling_user_image);
        final TextView userName = view.findViewById(R.id.calling_user_name);
        final View cancelButton = view.findViewById(R.id.calling_cancel_button);

        userName.setText("Sample Caller");

        // The only dismiss path, because setCancelable(false) below stops back presses and outside
        // taps from closing the dialog.
        cancelButton.setOnClickListener(button -> alertDialog.dismiss());

        Glide.with(mContext)
                .load("https://i.pravatar.cc/512")
                .transform(new CenterCrop(), new RoundedCorners(14))
                .into(userImage);

        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.show();


        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;
    }

    // Actions.

    @OnClick(R.id.home_direct_call_button)
    protected void onDirectCallClick() {
        ApiContact contact = new ApiContact();
        // The stored user id is a string written by LoginActivity with String.valueOf.
        // Integer.valueOf throws NumberFormatException if that string is not a plain integer, for
        // example null or "null".
        contact.setUserId(Integer.valueOf(getAccountHelper().getSelectedPersonUserId()));
        contact.setName(getAccountHelper().getSelectedPersonName());
        contact.setAvatar(getAccountHelper().getSelectedPersonAvatar());
        // The navigator receives a contact built entirely from account-helper values, with no
        // network lookup.
        getNavigator().navigateToNewVideoCall(contact);
    }

    @OnClick(R.id.home_health_button)
    protected void onHealthClick() {
        getNavigator().navigateToHealth();
    }

    @OnClick(R.id.home_messages_button)
    protected void onMessagesClick() {
        getNavigator().navigateToMessages();
    }

    // Noop.

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMessage(Constants.ERROR_MESSAGE errorMessage, String message) {

    }

    @Override
    public void showMessage(String message) {

    }
}

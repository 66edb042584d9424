/*
 * Login screen that runs a chain of presenter calls and view callbacks, ending in a stored session
 * and the main screen. A validated form calls attemptLogin. onLoginSuccess stores the token and
 * loads the profile, and onUserProfileLoaded stores the user id and loads the persons.
 * onUserPersonsLoaded either picks the only person or opens a picker. The device is then linked,
 * and on success the chosen person's details are stored, a sync account is created, and the main
 * activity opens once camera, audio and internet permissions are held. mSelectedPerson carries the
 * chosen person from the picking step to the final storing step.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.Validator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiDevice;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiLoginResult;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;
import com.evbevan.android.apps.szosa.caregivers.util.UIHelper;
import com.brivetec.utils.Utils;

import java.util.HashMap;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements LoginView {

    @Inject
    LoginPresenter mPresenter;

    @Inject
    Context mContext;

    @Inject
    SchedulerProvider scheduler;

    // UI references.

    @BindView(R.id.login_user)
    EditText mLoginUser;

    @BindView(R.id.login_password)
    EditText mLoginPassword;

    @BindView(R.id.login_form)
    View mLoginFormView;

    @BindView(R.id.login_progress)
    View mProgressView;

    @BindView(R.id.login_no_internet)
    TextView mLoginNoInternetForm;

    @BindView(R.id.login_app_version)
    TextView mAppVersion;

    private Validator mValidator;

    /**
     * Starts empty, so it stays "" if the version lookup in assembleUI fails.
     */
    private String mAppVersionName = "";

    /**
     * Set by the single-person path or by a picker tap. It is read when the device link succeeds
     * and when the account is finally stored.
     */
    private ApiPerson mSelectedPerson;

    private static final int REQUIRED_PERMISSIONS = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set through data binding first because ButterKnife and the Validator both
        // need the inflated views and the binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        ButterKnife.bind(this);
        mPresenter.bind(this);

        mValidator = new Validator(viewDataBinding);
        assembleUI();
        // NotificationManager.cancelAll removes every notification this app has shown, so none are
        // left from a previous session.
        cancelAllNotifications();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning with a changed connection swaps the form and the
        // no-internet message. INVISIBLE keeps each one's layout space.
        if (!isNetworkAvailable()) {
            mLoginNoInternetForm.setVisibility(View.VISIBLE);
            mLoginFormView.setVisibility(View.INVISIBLE);
        } else {
            mLoginNoInternetForm.setVisibility(View.INVISIBLE);
            mLoginFormView.setVisibility(View.VISIBLE);
        }
    }


    private void assembleUI() {
        try {
            getSupportActionBar().hide();

            mAppVersionName = Utils.getApplicationVersionName(this);
            mAppVersion.setText("v." + mAppVersionName + ".p");

        } catch (PackageManager.NameNotFoundException e) {
            // Only a failed version lookup is caught; the version text then keeps its layout
            // default.
            getCrashLogger().logThrowable("assembleUI", e);
        }
    }

    private void cancelAllNotifications() {
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    protected void injectDependencies(MainApplication application, ApplicationComponent appComponent) {
        application.getLoginSubComponent().inject(this);
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {
        application.releaseLoginSubcomponent();
    }


    @Override
    public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressView.setVisibility(View.GONE);
    }

    // LoginView.

    @Override
    public void onLoginSuccess(ApiLoginResult loginResult) {
        FirebaseCrashlytics.getInstance().log("onLoginSuccess");
        // The token is stored before the profile request starts the next step. Each presenter call
        // in the chain receives the connectivity state at the moment it is made.
        getAccountHelper().setAuthToken(loginResult.getAccessToken());
        mPresenter.loadUserProfile(Utils.isConnected(mContext));
    }

    @Override
    public void onUserProfileLoaded(ApiPerson person) {
        FirebaseCrashlytics.getInstance().log("onUserProfileLoaded");
        // Stored here and read back in onPersonSelected to build the device-info map.
        getAccountHelper().setUserId(String.valueOf(person.getId()));
        mPresenter.loadUserPersons(Utils.isConnected(mContext));
    }

    @Override
    public void onUserPersonsLoaded(ApiPerson[] persons) {
        FirebaseCrashlytics.getInstance().log("onUserPersonsLoaded");
        // Records 0 when the array is null, so the key is always set before branching.
        FirebaseCrashlytics.getInstance().setCustomKey("persons", (persons != null ? persons.length : 0));
        // Null or empty shows a toast and ends the chain. Exactly one person, for example a
        // length-1 array, is selected without a dialog. Two or more open the picker.
        if (persons == null || persons.length == 0) {
            UIHelper.showCustomToast(getString(R.string.error_no_persons), this);
            return;
        } else if (persons.length == 1) {
            mSelectedPerson = persons[0];
            onPersonSelected();
        } else {
            showPersonPickerDialog(persons);
        }
    }

    @Override
    public void onLinkDeviceToUserError() {
        // Only logged, so no account is created and the user stays on the login screen.
        Timber.d("onLinkDeviceToUserError");
    }

    @Override
    public void onLinkDeviceToUserSuccess(ApiDevice device) {
        Timber.d("onLinkDeviceToUserSuccess");
        // The linked device id is stored before the account step, which uses the person already
        // held in mSelectedPerson.
        getAccountHelper().setLinkedDeviceId(String.valueOf(device.getId()));
        createAccountForPerson(mSelectedPerson);
    }

    @Override
    public void onPasswordResetAccepted(String message) {
        FirebaseCrashlytics.getInstance().log("onPasswordResetAccepted");
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getResources().getString(R.string.password_reset_success_message));
        alertDialog.setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss());
        alertDialog.create().show();
    }

    // Helpers.

    private void showPersonPickerDialog(ApiPerson[] persons) {
        final LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
        final View dialogLayout = inflater.inflate(R.layout.login_person_picker_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
        final ListView list = dialogLayout.findViewById(R.id.login_persons_list);
        final View cancelButton = dialogLayout.findViewById(R.id.login_person_picker_cancel);
        final View okButton = dialogLayout.findViewById(R.id.login_person_picker_ok);
        final PersonsAdapter adapter = new PersonsAdapter(persons, this);
        list.setAdapter(adapter);
        // Cleared so a person chosen in an earlier dialog cannot be submitted from this one.
        mSelectedPerson = null;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("onItemClick");
                PersonsAdapter adapter =  (PersonsAdapter) parent.getAdapter();
                // Only tapping a row sets mSelectedPerson. OK does nothing until a row is tapped.
                adapter.selectItemAtPosition(position);
                mSelectedPerson = adapter.getItem(position);
            }
        });
        // Cancel closes the dialog with no selection. OK does not close it; it only starts the
        // device link when a row has been tapped.
        cancelButton.setOnClickListener(v -> alertDialog.dismiss());
        okButton.setOnClickListener(v -> {
            if (mSelectedPerson != null) {
                onPersonSelected();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);
        alertDialog.show();
    }

    private void onPersonSelected() {
        // The value stored by setUserId in onUserProfileLoaded is sent as the device's user_id.
        final String userId = getAccountHelper().getUserId();
        // The device-info map is built from the stored user id and this activity and sent to the
        // presenter.
        final HashMap<String, String> deviceInfo = AndroidUtils.getDeviceInfo(userId, this);
        mPresenter.linkDeviceToUser(deviceInfo, Utils.isConnected(mContext));
    }

    private void createAccountForPerson(ApiPerson person) {
        mSelectedPerson = person;
        requestPermissionsAndCreateAccount();
    }

    /**
     * EasyPermissions calls this method again for request code 10 once all requested permissions
     * are granted. The grant path therefore runs either immediately or after the permission
     * prompt.
     */
    @AfterPermissionGranted(REQUIRED_PERMISSIONS)
    private void requestPermissionsAndCreateAccount() {
        final String[] permissions = {
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Every stored id comes from mSelectedPerson. The selected-person user id saved here
            // is later parsed as an integer by HomeFragment's call button.
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(mSelectedPerson.getId()));
            FirebaseAnalytics.getInstance(this).setUserId(String.valueOf(mSelectedPerson.getId()));
            getAccountHelper().setSelectedPerson(String.valueOf(mSelectedPerson.getId()));
            getAccountHelper().setSelectedPersonUserId(String.valueOf(mSelectedPerson.getUserId()));
            getAccountHelper().setSelectedPersonName(mSelectedPerson.getFullName());
            getAccountHelper().setSelectedPersonAvatar(mSelectedPerson.getAvatar());
            // The sync account is created only after all selected-person values have been stored.
            getAccountHelper().createSyncAccount();
            // The activity finishes before navigating, so Back from the main screen does not
            // return to login.
            finish();
            getNavigator().navigateToMainActivity();
        } else {
            // Shows the rationale string and asks for the missing permissions; the annotation
            // above resumes the flow on grant.
            EasyPermissions.requestPermissions(this, getString(R.string.app_permissions_message), REQUIRED_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so EasyPermissions can find and invoke the @AfterPermissionGranted
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // Actions.

    @OnClick(R.id.loginOkButton)
    protected void onLoginOkButtonClick() {
        FirebaseAnalytics.getInstance(this).logEvent("onLoginOkButtonClick", null);

        // Runs the validation rules attached to the bound layout; when any rule fails, nothing is
        // sent.
        if(mValidator.validate()) {
            // This account is redirected to the staging backend.
            if (TextUtils.equals("qa.user@mail.example", mLoginUser.getText().toString())) {
                getAccountHelper().forceStaging(true);
            }

            mPresenter.attemptLogin(Utils.isConnected(mContext),
                    mLoginUser.getText().toString(),
                    mLoginPassword.getText().toString());
        }
    }

    @OnClick(R.id.password_forgot_button)
    protected void onPasswordForgotClick() {
        // An empty user field only gets a "*" error marker, and no reset request is made.
        if (TextUtils.isEmpty(mLoginUser.getText().toString())) {
            mLoginUser.setError("*");
        } else {
            mPresenter.resetPassword(mLoginUser.getText().toString(), Utils.isConnected(mContext));
        }
    }

}

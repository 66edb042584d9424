/*
 * Lets the user change their account password. Three text fields are checked locally and packed
 * into a ChangePasswordForm, which the injected ApiClient sends. The request runs on an IO thread
 * and its result is handled on the main thread. A status other than "success" becomes an
 * ApiDefaultResponseException, so every failure reaches the same error callback. component.inject
 * in injectDependencies fills apiClient and defaultExceptionHandler, and ButterKnife.bind in
 * onCreate fills the EditTexts; the click handler reads both.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.password;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.model.ChangePasswordForm;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class PasswordChangeActivity extends BaseActivity implements BaseView {

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if this activity is already in the task, the activities
     * above it are cleared and it is brought forward instead of being stacked a second time.
     */
    public static Intent newIntent(final Context context) {
        Intent intent = new Intent(context, PasswordChangeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Inject
    ApiClient apiClient;

    @Inject
    DefaultExceptionHandler defaultExceptionHandler;

    @BindView(R.id.currentPassword)
    EditText currentPassword;

    @BindView(R.id.newPassword)
    EditText newPassword;

    @BindView(R.id.passwordConfirm)
    EditText passwordConfirm;

    /**
     * Stays null until showProgress first runs, which is why hideProgress checks it before
     * dismissing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.password_change_activity);
        // Must come after setContentView, because the EditTexts and the button's click listener
        // are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectDependencies(final MainApplication mainApplication, final ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void releaseSubComponents(final MainApplication mainApplication) {
        //NOP
    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.settingsUpdateButton)
    protected void onSettingsUpdateButtonClick() {
        // Returns before any network call when validation fails; isPasswordFormOK has already
        // marked the offending field.
        if (!isPasswordFormOK()) {
            return;
        }
        ChangePasswordForm changePasswordForm = new ChangePasswordForm();
        changePasswordForm.setOldPassword(currentPassword.getText().toString());
        changePasswordForm.setNewPassword(newPassword.getText().toString());
        changePasswordForm.setConfirmPassword(passwordConfirm.getText().toString());

        showProgress();
        // subscribeOn moves the request to an IO thread and observeOn brings results back to the
        // main thread so the callbacks can touch views. Errors, including the one thrown by map,
        // go to defaultExceptionHandler together with the current network availability.
        apiClient.changePassword(changePasswordForm)
                .map(response -> {
                    // Calling equalsIgnoreCase on the literal makes a null status count as
                    // failure. Example: "SUCCESS" passes through, while "error" throws.
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        // Exceptions.propagate wraps the checked exception so the map lambda can
                        // throw it, which routes it to the error callback.
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    // Empties all three fields only after the server reports success.
                    clearPasswordForm();
                }, e -> defaultExceptionHandler.handleApiException(e, this, isNetworkAvailable()));
    }

    private void clearPasswordForm() {
        currentPassword.setText("");
        newPassword.setText("");
        passwordConfirm.setText("");
    }

    /**
     * Clears errors left from an earlier attempt, then checks in field order and stops at the
     * first problem, marking only that field with a blank message. Example: "a", "b", "c" are all
     * non-empty, but "b" does not equal "c", so passwordConfirm is marked and false is returned.
     */
    private boolean isPasswordFormOK() {
        currentPassword.setError(null);
        newPassword.setError(null);
        passwordConfirm.setError(null);

        if (TextUtils.isEmpty(currentPassword.getText().toString())) {
            currentPassword.setError(" ");
            return false;
        }

        if (TextUtils.isEmpty(newPassword.getText().toString())) {
            newPassword.setError(" ");
            return false;
        }

        if (TextUtils.isEmpty(passwordConfirm.getText().toString())) {
            passwordConfirm.setError(" ");
            return false;
        }

        if (!newPassword.getText().toString().equals(passwordConfirm.getText().toString())) {
            passwordConfirm.setError(" ");
            return false;
        }
        return true;
    }
}

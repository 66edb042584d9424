package com.evbevan.android.apps.szosa.caregivers.presentation.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evbevan.android.apps.szosa.caregivers.ApplicationComponent;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.Navigator;
import com.evbevan.android.apps.szosa.caregivers.NavigatorImpl;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLoggerImpl;
import com.evbevan.android.apps.szosa.caregivers.util.UIHelper;

/**
 * Activity to be subclassed by all other activities to provide some common UI setup.
 *
 * <em>A base activity that handles common functionality in the app.</em>
 *
 * Holds a {@link Navigator} within that can navigate from an activity to another It also provides
 * dependency injection to all the other activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private AccountHelper accountHelper;
    private Navigator navigator;
    private CrashLogger crashLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait before injection runs. A later call in a subclass
        // replaces this setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Injection runs before the navigator, crash logger and account helper are created.
        // injectDependencies must not use their getters, which return null until onCreate
        // finishes.
        injectDependencies(MainApplication.get(this), MainApplication.getComponent());
        navigator = new NavigatorImpl(this);
        crashLogger = new CrashLoggerImpl(this);
        accountHelper = new AccountHelperImpl(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Called to finish this activity, we release all the necessary subcomponents.
     */
    @Override
    public void finish() {
        super.finish();
        // Sub-components are released only when finish() is called on this activity. Destruction
        // that does not go through finish() does not release them.
        releaseSubComponents(MainApplication.get(this));
    }

    /**
     * @return {@link #navigator}
     */
    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * @return {@link #crashLogger}
     */
    public CrashLogger getCrashLogger() {
        return crashLogger;
    }

    public AccountHelper getAccountHelper() {
        return accountHelper;
    }

    /**
     * Provides a way to check the network connection
     *
     * @return True if connected. False otherwise.
     */
    protected boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active. That case and a network
        // that is still connecting both count as unavailable.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * A non-null errorMessage always wins and customErrorMessage is ignored. Enum values without a
     * case here show nothing. A null errorMessage with null or empty custom text also shows
     * nothing. Only a non-empty custom text is toasted as is.
     */
    public void handleErrorMessage(Constants.ERROR_MESSAGE errorMessage, String customErrorMessage) {
        if (errorMessage != null) {
            switch (errorMessage) {
                case UNEXPECTED_ERROR:
                    UIHelper.showCustomToast(getString(R.string.ERROR_UNEXPECTED_ERROR), this);
                    break;
                case INVALID_CREDENTIALS:
                    UIHelper.showCustomToast(getString(R.string.ERROR_INVALID_CREDENTIALS), this);
                    break;
                case MISSING_NETWORK_CONNECTION:
                    UIHelper.showCustomToast(getString(R.string.ERROR_MISSING_NETWORK_CONNECTION), this);
                    break;
                case USER_INTACTIVE:
                    UIHelper.showCustomToast(getString(R.string.ERROR_USER_DISABLED), this);
                    break;
            }
        } else if (!TextUtils.isEmpty(customErrorMessage)) {
            UIHelper.showCustomToast(customErrorMessage, this);
        }
    }

    /**
     * Default implementation for displaying a message
     *
     * @param message to be displayed.
     */
    public void showMessage(String message) {
        UIHelper.showCustomToast(message, this);
    }

    /**
     * Method to display an error message in a uniform way
     *
     * @param errorMessage
     * @param customErrorMessage
     */
    public void showErrorMessage(Constants.ERROR_MESSAGE errorMessage, String customErrorMessage) {
        // Delegates, so overriding handleErrorMessage in a subclass changes both entry points.
        handleErrorMessage(errorMessage, customErrorMessage);
    }

    /**
     * Inject components to this activity.
     */
    protected abstract void injectDependencies(MainApplication mainApplication,
                                               ApplicationComponent applicationComponent);

    /**
     * Used to release Sub components of MainApplication.
     */
    protected abstract void releaseSubComponents(MainApplication mainApplication);


}

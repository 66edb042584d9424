/*
 * Hosts the signed-in home screen: it loads the home fragment, opens a conversation when an intent
 * carries a conversation_id, and offers settings and logout from the toolbar menu. Each resume
 * first checks that a sync account exists. It then tags crash and analytics reports with the user
 * id, registers the FCM token with the API (fetching one from Firebase first if none is stored)
 * and enables sync. Last, it starts a request that logs the user out if the server reports them
 * inactive. onPause cancels that request.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPatientRiskResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.FcmForm;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsFragment;
import com.evbevan.android.apps.szosa.caregivers.util.PrefsUtils;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.Subscription;
import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; used as the anchor view for the exit Snackbar.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    /**
     * Filled through applicationComponent.inject in injectDependencies; these fields are null
     * until that runs.
     */
    @Inject ApiClient api;
    @Inject Context context;
    @Inject Resources resources;
    @Inject AccountHelper accountHelper;
    @Inject SchedulerProvider mSchedulerProvider;

    public static final String HEALTH_FRAGMENT_TAG = "HEALTH_FRAGMENT_TAG";
    public static final String SETTINGS_FRAGMENT_TAG = "SETTINGS_FRAGMENT_TAG";
    public static final String QUESTIONS_FRAGMENT_TAG = "QUESTIONS_FRAGMENT_TAG";

    private int selectedMenuItemId; // Menu selected option
    private boolean mRiskStatusAlertDialogShown = false;
    private ApiPatientRiskResponse mPatientRisk;
    private String selectedOption; // Menu selected option

    private TextView mMenuAppVersionText;
    private TextView mMenuTitleText;
    private TextView mMenuSubtitleText;

    /**
     * True for EXIT_CONFIRMATION_DELAY ms after a back press at the bottom of the back stack; a
     * second press in that window finishes the activity.
     */
    private boolean exitTipShown;
    /**
     * Holds the inactive-user request started in onResume so that onPause can cancel it.
     */
    private Subscription mInactiveUserSubscription;
    /**
     * In milliseconds, so the double-press window is 3 seconds.
     */
    private static final int EXIT_CONFIRMATION_DELAY = 3000;

    @Override
    protected void injectDependencies(MainApplication application, ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void releaseSubComponents(MainApplication application) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must come after setContentView, since it looks up R.id.toolbar in the inflated layout.
        assembleActionBar();
        exitTipShown = false;
        // The home fragment is loaded before the launch intent is handled, so any conversation
        // navigation from that intent happens after home is loaded.
        getNavigator().loadHomeFragment();
        // Sends the launch intent through the same path as later intents, so a conversation_id is
        // handled both at creation and when the activity is reused.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Only a non-empty conversation_id triggers navigation; a missing or empty value is
            // ignored.
            if (extras.containsKey("conversation_id")) {
                String conversationId = extras.getString("conversation_id");
                if (!TextUtils.isEmpty(conversationId)) {
                    // A bare ApiConversation that carries only the id is passed to the navigator;
                    // its other fields stay unset.
                    ApiConversation conversation = new ApiConversation();
                    conversation.setId(conversationId);
                    getNavigator().navigateToConversation(conversation);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Timber.d("Showing Message: %s", message);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showOfflineMessage(boolean show) {
        Timber.d("Showing Offline Message");
    }

    private void assembleActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run above, so
        // this order matters.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Shows the login activity and finishes the current one
     */
    private void navigateToLogin(){
        // The activity finishes before LoginActivity starts. FLAG_ACTIVITY_NO_HISTORY keeps the
        // login screen out of the history once the user leaves it.
        finish();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setClass(context, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // With more than one back-stack entry (two, for example) back pops normally; with one
        // entry or none it takes the double-press exit path.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            if (exitTipShown) {
                finish();
            } else {
                exitTipShown = true;
                Snackbar.make(mToolbar, resources.getString(R.string.press_again_to_exit), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // Resets the flag after 3000 ms: a second press at 2 s exits, while one at 4 s
                // shows the tip again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitTipShown=false;
                    }
                },EXIT_CONFIRMATION_DELAY);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();  // take action based on the menu item selected
        if (id == R.id.action_exit) {
            showLogoutConfirmationAlert();
        } else if (id == R.id.action_settings) {
            // The fragment is added rather than replaced, so it stacks on top of the current one,
            // and the back-stack entry lets back remove it.
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.home_fragment_holder, retrieveFragment(SETTINGS_FRAGMENT_TAG), SETTINGS_FRAGMENT_TAG).commit();
        }
        return super.onOptionsItemSelected(item);
    }

    private BaseFragment retrieveFragment(String tag) {

        BaseFragment fragment = null;

        // For SETTINGS_FRAGMENT_TAG a new SettingsFragment is returned even when one with that tag
        // already exists; any other tag returns the existing fragment or null.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }
        if (tag.equalsIgnoreCase(SETTINGS_FRAGMENT_TAG)) {
            return SettingsFragment.newInstance();
        }
        return fragment;
    }

    private void showLogoutConfirmationAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.logout);

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.logout_message));

        // On pressing logout button
        alertDialog.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });

        // On pressing cancel button
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            // The cancel handler is empty, so the dialog just closes.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void logout() {
        Timber.d("cerrarSesion");
        // The stored account flag and the sync account are both cleared before navigating to
        // login.
        PrefsUtils.saveBooleanValue(context, "account", false);
        accountHelper.removeSyncAccount();
        navigateToLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a sync account the activity hands off to login and returns early, so none of the
        // token, sync or inactivity work below runs.
        if (!getAccountHelper().hasSyncAccount()) {
            getNavigator().navigateToLogin();
            finish();
            return;
        }
        // Crashlytics and Analytics reports are tagged with the account user id on each resume.
        FirebaseCrashlytics.getInstance().setUserId(accountHelper.getUserId());
        FirebaseAnalytics.getInstance(context).setUserId(accountHelper.getUserId());
        // A stored FCM_TOKEN is sent directly. When it is empty or absent, a token is fetched from
        // Firebase, stored under the same key and then sent, so later resumes take this first
        // branch.
        String fcmToken = PrefsUtils.readStringValue(context, "FCM_TOKEN");
        if (!TextUtils.isEmpty(fcmToken)) {
            // The results are only logged; the token is sent again on each resume.
            api.sendFcmToken(new FcmForm(fcmToken, accountHelper.getLinkedDeviceId()))
                .subscribeOn(mSchedulerProvider.backgroundThread())
                .observeOn(mSchedulerProvider.mainThread())
                .subscribe(
                    response -> Timber.d("pushTokenResponse OK"),
                    e -> Timber.d("pushTokenResponse KO")
                );
        }else{
            FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            // On failure nothing is stored, so the next resume tries the fetch
                            // again.
                            Timber.e("getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        PrefsUtils.saveStringValue(context, "FCM_TOKEN", token);
                        // This send also only logs its outcome; no observeOn is set here.
                        api.sendFcmToken(new FcmForm(token, accountHelper.getLinkedDeviceId()))
                            .subscribeOn(mSchedulerProvider.backgroundThread())
                            .subscribe(
                                response -> Timber.d("pushTokenResponse OK"),
                                e -> Timber.d("pushTokenResponse KO")
                            );
                    }
                });

        }
        // Sync is enabled, and the inactivity check started, on every resume that passes the
        // account check.
        getAccountHelper().enableSync();
        logoutIfUserInactive();
    }

    @Override
    protected void onPause() {
        // The inactive-user check started on resume is cancelled here and starts again on the next
        // resume.
        if (mInactiveUserSubscription != null) {
            // Unsubscribing drops any pending result, so a late inactive response cannot trigger
            // logout while the activity is paused.
            mInactiveUserSubscription.unsubscribe();
        }
        super.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Extra check to verify if the user has been declared inactive.
     */
    private void logoutIfUserInactive() {
        try {
            // Skipped when no person is selected; otherwise the selected person's health variables
            // are requested and their status is checked.
            if (!TextUtils.isEmpty(accountHelper.getSelectedPersonId())) {
                // The subscription is stored so that onPause can cancel it; request errors go to
                // the crash logger and leave the user signed in.
                mInactiveUserSubscription = api.getHealthVariables(accountHelper.getSelectedPersonId())
                    .subscribeOn(mSchedulerProvider.backgroundThread())
                    .observeOn(mSchedulerProvider.mainThread())
                    .subscribe(
                        response -> {
                            // Only a status exactly equal to inactive (the comparison is
                            // case-sensitive) logs out; a null response or any other status is
                            // ignored.
                            if (response != null && TextUtils.equals(response.getStatus(), "inactive")) {
                                logout();
                            }
                        },
                        e -> getCrashLogger().logThrowable("logoutIfUserInactive", e)
                    );
            }
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are logged instead of
            // propagating out of onResume.
            getCrashLogger().logException(e);
        }
    }
}

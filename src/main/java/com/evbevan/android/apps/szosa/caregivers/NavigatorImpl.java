/*
 * Carries out Navigator requests against a single activity. Screens that are whole activities are
 * opened with an Intent. Screens that are fragments go through loadFragment, which adds them to
 * the home_fragment_holder container inside a back-stack entry. navigateBack pops the most recent
 * entry, so the fragment added before it shows again. All fragment work uses the support fragment
 * manager, which is why the constructor needs an AppCompatActivity.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiContact;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiFile;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariableFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.home.HomeFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationDetailFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.NewMessageFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.GalleryActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.password.PasswordChangeActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivity;

public class NavigatorImpl implements Navigator {
    private static final String MAIN_STACK = "MAIN_STACK";
    private AppCompatActivity mActivity;

    public NavigatorImpl(Activity activity) {
        // Throws ClassCastException if the activity is not an AppCompatActivity. The reference is
        // kept for as long as this navigator lives.
        this.mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void navigateToLogin() {
        // Starts the login screen without finishing the current activity or setting Intent flags,
        // so the current activity stays on the task's stack beneath it.
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @Override
    public void navigateToMainActivity() {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
    }

    @Override
    public void navigateBack() {
        // Pops only the last entry added by loadFragment, and does so asynchronously. With an
        // empty back stack it does nothing.
        getFragmentManager().popBackStack();
    }

    @Override
    public void loadHomeFragment() {
        Fragment fragment = HomeFragment.newInstance();
        loadFragment(fragment);
    }

    @Override
    public void navigateToHealth() {
        Fragment fragment = HealthVariablesFragment.newInstance();
        loadFragment(fragment);
    }

    @Override
    public void navigateToHealthVariable(ApiHealthVariable variable) {
        Fragment fragment = HealthVariableFragment.newInstance(variable);
        loadFragment(fragment);
    }

    @Override
    public void navigateToPasswordChangeActivity() {
        mActivity.startActivity(PasswordChangeActivity.newIntent(mActivity));
    }
    @Override
    public void navigateToMessages() {
        Fragment fragment = MessagesFragment.newInstance();
        loadFragment(fragment);
    }

    @Override
    public void navigateToNewMessage() {
        Fragment fragment = NewMessageFragment.newInstance();
        loadFragment(fragment);
    }

    @Override
    public void navigateToMessageReply(ApiConversation conv) {
        Fragment fragment = NewMessageFragment.newInstance(conv);
        loadFragment(fragment);
    }

    @Override
    public void navigateToConversation(ApiConversation conv) {
        Fragment fragment = ConversationDetailFragment.newInstance(conv);
        loadFragment(fragment);
    }

    @Override
    public void navigateToImagesGallery(ApiFile[] files, int currentIndex) {
        // The final false is passed unchanged to GalleryActivity.newIntent.
        mActivity.startActivity(GalleryActivity.newIntent(mActivity, files, currentIndex, false));
    }

    @Override
    public void navigateToNewVideoCall(ApiContact contact) {
        mActivity.startActivity(VideoCallCallingActivity.newIntent(mActivity, contact));
    }

    private FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    private void loadFragment(Fragment fragmentToLoad) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Every entry gets the same name, so the name cannot tell entries apart; each pop removes
        // exactly one fragment.
        fragmentTransaction.addToBackStack(MAIN_STACK);
        // Uses add rather than replace. The earlier fragment stays in the container with the new
        // one drawn over it, and popping removes the top one to reveal it.
        fragmentTransaction.add(R.id.home_fragment_holder, fragmentToLoad);
        // Does not throw if called after the activity has saved its state. In that case the
        // transaction can be lost when the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

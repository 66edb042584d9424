/*
 * Shows the device's current display language and time zone, with buttons leading to the system
 * locale and date settings screens and to the password change screen. onCreateView inflates the
 * layout and binds the views, and onViewCreated fills in the text. onDestroyView releases the
 * settings subcomponent held by MainApplication, then unbinds. Injection goes through that same
 * subcomponent, obtained from MainApplication.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class SettingsFragment extends BaseFragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @BindView(R.id.settings_language)
    TextView settingsLanguage;

    @BindView(R.id.settings_timezone)
    TextView settingsTimezone;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * views and listeners.
     */
    private Unbinder mUnbinder;

    @Override
    protected void injectDependencies(final MainApplication mainApplication) {
        mainApplication.getSettingsSubComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the default locale and time zone when the view is created, so the text refreshes
        // only when the view is rebuilt. capitalize upper-cases just the first character, for
        // example turning "english" into "English".
        settingsLanguage.setText(
                StringUtils.capitalize(Locale.getDefault().getDisplayLanguage())
        );
        settingsTimezone.setText(
                StringUtils.capitalize(TimeZone.getDefault().getDisplayName())
        );
    }

    @OnClick(R.id.settings_language_button)
    protected void onLanguageButtonClick() {
        startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
    }

    @OnClick(R.id.settings_timezone_button)
    protected void onTimezoneButtonClick() {
        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    @OnClick(R.id.settings_smartband_button)
    protected void onSmartbandButtonClick() {
    }

    @OnClick(R.id.settings_password_change_button)
    protected void onPasswordChangeButtonClick() {
        getNavigator().navigateToPasswordChangeActivity();
    }

    @Override
    public void onDestroyView() {
        // Releases the subcomponent before clearing the bindings, and both happen before the base
        // class tears the view down.
        MainApplication.get(getActivity()).releaseSettingsSubComponent();
        mUnbinder.unbind();
        super.onDestroyView();
    }

}

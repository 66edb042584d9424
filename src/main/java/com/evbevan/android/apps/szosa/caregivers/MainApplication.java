/*
 * Holds the app-wide dependency graph and the per-feature child graphs built from it on demand.
 * onCreate first runs the subclass hook initApplication, then builds the ApplicationComponent with
 * an AndroidModule bound to this application and stores it in a static field. Each feature (login,
 * health, messages, settings) has a getter that builds its subcomponent from that component on
 * first use and caches it. Login, health and settings also have release methods that drop the
 * cache, so the next get builds a fresh one. get(Context) reaches this instance through the
 * application context.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.app.Application;
import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsSubComponent;

public abstract class MainApplication extends Application {
    /**
     * Static and shared by every caller. It is null until onCreate has stored the result of
     * createComponent.
     */
    private static ApplicationComponent component;
    private LoginSubComponent mLoginSubComponent;

    public static ApplicationComponent getComponent() {
        return component;
    }

    /**
     * Public and non-final, so a subclass can override it; onCreate stores whatever it returns as
     * the shared component.
     */
    public ApplicationComponent createComponent() {
        return DaggerApplicationComponent.builder().androidModule(new AndroidModule(this)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
        // Runs after initApplication, so inside initApplication getComponent still returns null.
        // Any get...SubComponent call made there would fail on component.plus.
        component = createComponent();
    }

    public static MainApplication get(Context context) {
        // Throws ClassCastException if the application object is not a MainApplication.
        return (MainApplication) context.getApplicationContext();
    }

    private LoginSubComponent createLoginSubcomponent() {
        mLoginSubComponent = component.plus(new LoginModule());
        return mLoginSubComponent;
    }

    public LoginSubComponent getLoginSubComponent() {
        // The first call builds the subcomponent; later calls return that same object until
        // releaseLoginSubcomponent clears it.
        if (mLoginSubComponent == null) {
            createLoginSubcomponent();
        }
        return mLoginSubComponent;
    }

    /**
     * Only drops the cached reference. The next getLoginSubComponent builds a new subcomponent
     * from the current shared component.
     */
    public void releaseLoginSubcomponent() {
        mLoginSubComponent = null;
    }

    private HealthSubComponent healthSubComponent;

    HealthSubComponent createHealthSubComponent() {
        healthSubComponent = component.plus(new HealthModule());
        return healthSubComponent;
    }

    public HealthSubComponent getHealthSubComponent() {
        if (healthSubComponent == null) {
            createHealthSubComponent();
        }
        return healthSubComponent;
    }

    private MessagesSubComponent messagesSubComponent;

    MessagesSubComponent createMessagesSubComponent() {
        messagesSubComponent = component.plus(new MessagesModule());
        return messagesSubComponent;
    }

    public MessagesSubComponent getMessagesSubComponent() {
        if (messagesSubComponent == null) {
            createMessagesSubComponent();
        }
        return messagesSubComponent;
    }

    public void releaseHealthSubComponent() {
        healthSubComponent = null;
    }

    private SettingsSubComponent settingsSubcomponent;

    SettingsSubComponent createSettingsSubComponent() {
        settingsSubcomponent = component.plus(new SettingsModule());
        return settingsSubcomponent;
    }

    public SettingsSubComponent getSettingsSubComponent() {
        if (settingsSubcomponent == null) {
            createSettingsSubComponent();
        }
        return settingsSubcomponent;
    }

    public void releaseSettingsSubComponent() {
        settingsSubcomponent = null;
    }

    public abstract void initApplication();
}

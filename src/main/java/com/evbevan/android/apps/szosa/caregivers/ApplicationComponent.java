/*
 * Declares the application-wide dependency graph built from five modules. Its @Singleton bindings
 * are shared for the component's lifetime. Activities and services that the framework creates
 * receive their fields through the inject methods. Each feature area gets a subcomponent through
 * plus, which sees every binding of this graph and adds its own feature module.
 */
package com.evbevan.android.apps.szosa.caregivers;

import com.evbevan.android.apps.szosa.caregivers.account.AccountModule;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FirebaseNotificationsService;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.password.PasswordChangeActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidModule.class,
        ApplicationModule.class,
        ApiModule.class,
        AccountModule.class,
        ClientModule.class
})
public interface ApplicationComponent {

    // Each inject fills the @Inject members of an object that already exists. Matching goes by the
    // declared parameter type, so a subclass with extra injected members needs its own method.
    void inject(MainActivity mainActivity);
    void inject(FirebaseNotificationsService firebaseNotificationsService);
    void inject(PasswordChangeActivity passwordChangeActivity);
    void inject(VideoCallCallingActivity videoCallCallingActivity);
    void inject(VideoCallIncomingActivity videoCallIncomingActivity);
    void inject(FeatureSyncService featureSyncService);

    // Each plus call builds a new subcomponent from the module passed in, so anything scoped to
    // that subcomponent is not shared between calls.
    HealthSubComponent plus(HealthModule health);
    LoginSubComponent plus(LoginModule login);
    MessagesSubComponent plus(MessagesModule messages);
    SettingsSubComponent plus(SettingsModule settings);

}

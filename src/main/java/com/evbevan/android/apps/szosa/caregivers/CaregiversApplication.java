package com.evbevan.android.apps.szosa.caregivers;

import com.google.firebase.FirebaseApp;

import timber.log.Timber;

/**
 * The application that the manifest names: plants Timber's tree and starts the default FirebaseApp
 * from the app's own options (res/values/firebase.xml) before MainApplication builds the component.
 */
public class CaregiversApplication extends MainApplication {

    @Override
    public void initApplication() {
        Timber.plant(new Timber.DebugTree());
        FirebaseApp.initializeApp(this);
    }
}

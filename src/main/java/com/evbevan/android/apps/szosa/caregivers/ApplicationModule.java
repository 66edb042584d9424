/*
 * Binds app-wide settings and services: the API base URL, environment name, cache location and
 * limits, network timeout, retry count and an HTTP traffic interceptor. It also maps the
 * crash-logging, network-state and exception-handling interfaces to their implementations. Several
 * values share a type (int, boolean), so @Named qualifiers tell them apart, and a consumer must
 * ask for the exact name. All bindings except isConnect are @Singleton, so each is computed once
 * per component.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.util.AppConstants;
import com.evbevan.android.apps.szosa.caregivers.util.AppSchedulerProvider;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLoggerImpl;
import com.evbevan.android.apps.szosa.caregivers.util.DefaultExceptionHandlerImpl;
import com.evbevan.android.apps.szosa.caregivers.util.NetworkStateManager;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;
import com.evbevan.android.apps.szosa.caregivers.util.StateManagerImpl;
import com.brivetec.utils.Utils;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

@dagger.Module
public class ApplicationModule {

    @Provides @Named("environment") @Singleton
    String provideEnvironment()
    {
        return Constants.ENVIRONMENT;
    }

    /**
     * Because this binding is a singleton, the system property is read once, when the URL is first
     * requested.
     */
    @Provides @Singleton
    HttpUrl provideEndpoint()
    {
        // HttpUrl.parse returns null for malformed text. Dagger rejects that null from a
        // non-@Nullable provider when it is requested. The setting caregivers.api.url points the app
        // at another server, such as the local one in stubs/.
        return HttpUrl.parse(System.getProperty("caregivers.api.url", "https://caregivers-api.example/api/"));
    }

    @Provides @Singleton
    SchedulerProvider provideAppScheduler()
    {
        return new AppSchedulerProvider();
    }

    /**
     * Needs a Context binding from elsewhere in the component's graph.
     */
    @Provides @Named("cacheDir") @Singleton
    File provideCacheDir(Context context) {
        return context.getCacheDir();
    }

    @Provides @Named("cacheMaxAge") @Singleton
    int provideCacheMaxAgeMinutes() {
        return Constants.CACHE_MAX_AGE;
    }

    @Provides @Named("cacheMaxStale") @Singleton
    int provideCacheMaxStaleDays() {
        return Constants.CACHE_MAX_STALE;
    }

    @Provides
    @Named("chuckInterceptor") @Singleton
    Interceptor provideChuck(Context context) {
        // Chuck's interceptor records HTTP traffic. showNotification(false) keeps it from posting
        // a notification for captured calls.
        return new ChuckInterceptor(context)
                .showNotification(false);
    }

    @Provides @Named("networkTimeoutInSeconds") @Singleton
    int provideNetworkTimeoutInSeconds()
    {
        return Constants.NETWORK_CONNECTION_TIMEOUT;
    }

    @Provides @Named("retryCount") @Singleton
    public int provideApiRetryCount()
    {
        return AppConstants.API_RETRY_COUNT;
    }

    @Provides @Named("cacheSize") @Singleton
    long provideCacheSize() {
        return Constants.CACHE_SIZE; // 10 MB
    }

    /**
     * This binding has no scope, so Utils.isConnected runs on each injection and reports
     * connectivity at that moment rather than once at startup.
     */
    @Provides
    @Named("isConnect")
    boolean provideIsConnect(Context context) {
        return Utils.isConnected(context);
    }

    @Singleton
    @Provides
    @Named("isDebug")
    boolean provideIsDebug() {
        // A constant false, whatever the build type.
        return false;
    }

    @Provides @Singleton
    public CrashLogger provideCrashLogger(CrashLoggerImpl crashLogger)
    {
        return crashLogger;
    }

    @Provides @Singleton
    public NetworkStateManager provideStateManager(StateManagerImpl stateManager)
    {
        return stateManager;
    }

    @Provides @Singleton
    public DefaultExceptionHandler provideDefaultExceptionHandler(DefaultExceptionHandlerImpl defaultExceptionHandler)
    {
        return defaultExceptionHandler;
    }
}

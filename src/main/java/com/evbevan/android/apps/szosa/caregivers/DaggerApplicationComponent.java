/*
 * Builds and holds the application's dependency graph and hands its objects to Android activities,
 * services and fragments. A Builder collects module instances, and initialize then chains memoized
 * providers from Context and configuration values through the OkHttp client, Retrofit and
 * ApiClient, so nothing is built until some provider's get() is first called. The public inject
 * methods forward to private helpers that read those providers and pass each value to a per-class
 * members injector. Each plus call returns a feature subcomponent that reads the outer providers
 * directly and adds its own interactor and presenter providers, memoized once per subcomponent
 * instance. The providers must be assigned in dependency order before any inject or plus call,
 * which the private constructor ensures by calling initialize.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;
import android.content.res.Resources;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.account.AccountModule;
import com.evbevan.android.apps.szosa.caregivers.account.AccountModule_ProvideAccountHelperServiceFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule_ProvideApiFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule_ProvideGsonConverterFactoryFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule_ProvideGsonFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule_ProvideRetrofitFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ApiModule_ProvideRxJavaCallAdapterFactoryFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideAuthInterceptorFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideCacheFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideCacheInterceptorFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideHttpLoggingInterceptorFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideOfflineCacheInterceptorFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideOkHttpClientFactory;
import com.evbevan.android.apps.szosa.caregivers.network.ClientModule_ProvideRetryInterceptorFactory;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FirebaseNotificationsService;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm.FirebaseNotificationsService_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthInteractorImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule_ProvideHealthPresenterFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule_ProvideHealthVariablePresenterFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthModule_ProvideInteractorFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthPresenterImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariableFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariableFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablePresenterImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.HealthVariablesFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.HealthVariableInfoFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.HealthVariableInfoFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.HealthVariableRecordsFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.HealthVariableRecordsFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginInteractor;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginInteractorImpl;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginInteractorImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginModule_ProvideInteractorFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginModule_ProvidePresenterFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginPresenterImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationDetailFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationDetailFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationsFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.ConversationsFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesInteractorImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesModule_ProvideInteractorFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesModule_ProvidePresenterFactory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesPresenterImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.MessagesSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.NewMessageFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.NewMessageFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.GalleryActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.ImageFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.messages.images.ImageFragment_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.password.PasswordChangeActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.password.PasswordChangeActivity_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsModule;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.settings.SettingsSubComponent;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallCallingActivity_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncAdapter;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncAdapter_Factory;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncAdapter_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncService;
import com.evbevan.android.apps.szosa.caregivers.sync.feature.FeatureSyncService_MembersInjector;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLoggerImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.util.DefaultExceptionHandlerImpl_Factory;
import com.evbevan.android.apps.szosa.caregivers.util.NetworkStateManager;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;
import com.evbevan.android.apps.szosa.caregivers.util.StateManagerImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({"WeakerAccess", "unchecked", "Convert2Diamond"})
public final class DaggerApplicationComponent implements ApplicationComponent
{
    // Memoized by DoubleCheck, so every injection site in the outer component and in all
    // subcomponents receives the same Context object for the life of this component.
    private Provider<Context>                    provideContextProvider;
    private Provider<Resources>                  provideResourcesProvider;
    private Provider<HttpUrl>                    provideEndpointProvider;
    private Provider<Gson>                       provideGsonProvider;
    private Provider<Converter.Factory>          provideGsonConverterFactoryProvider;
    private Provider<CallAdapter.Factory>        provideRxJavaCallAdapterFactoryProvider;
    private Provider<HttpLoggingInterceptor>     provideHttpLoggingInterceptorProvider;
    private Provider<Integer>                    provideNetworkTimeoutInSecondsProvider;
    private Provider<Boolean>                    provideIsDebugProvider;
    // Built from the Context provider and passed with the cache size into the Cache provider, so
    // the cache directory and the Cache are created once each, on the first request for the OkHttp
    // client.
    private Provider<File>                       provideCacheDirProvider;
    private Provider<Long>                       provideCacheSizeProvider;
    private Provider<Cache>                      provideCacheProvider;
    // Has the same Provider<Interceptor> type as the auth, cache, offline cache and retry
    // providers, so the compiler cannot catch two of them being swapped when passed to the OkHttp
    // client factory.
    private Provider<Interceptor>                provideChuckProvider;
    private Provider<AccountHelper>              provideAccountHelperServiceProvider;
    private Provider<Interceptor>                provideAuthInterceptorProvider;
    private Provider<Integer>                    provideCacheMaxAgeMinutesProvider;
    private Provider<Interceptor>                provideCacheInterceptorProvider;
    private Provider<NetworkStateManager>        provideStateManagerProvider;
    private Provider<Integer>                    provideCacheMaxStaleDaysProvider;
    private Provider<Interceptor>                provideOfflineCacheInterceptorProvider;
    private Provider<Integer>                    provideApiRetryCountProvider;
    private Provider<Interceptor>                provideRetryInterceptorProvider;
    private Provider<OkHttpClient>               provideOkHttpClientProvider;
    private Provider<Retrofit>                   provideRetrofitProvider;
    private Provider<String>                     provideEnvironmentProvider;
    private Provider<ApiClient>                  provideApiProvider;
    private Provider<SchedulerProvider>          provideAppSchedulerProvider;
    // Unscoped factory that would create a new AccountHelper on each get(); it is read only
    // through the DoubleCheck wrapper stored in provideAccountHelperServiceProvider, so in
    // practice one instance is built.
    private AccountHelperImpl_Factory            accountHelperImplProvider;
    private Provider<CrashLogger>                provideCrashLoggerProvider;
    // Like the other *_Factory fields, not memoized itself; its only reader is the DoubleCheck
    // provider for DefaultExceptionHandler, which is what gives every consumer the same handler.
    private DefaultExceptionHandlerImpl_Factory  defaultExceptionHandlerImplProvider;
    private Provider<DefaultExceptionHandler>    provideDefaultExceptionHandlerProvider;
    // Used once, as input to the memoized CrashLogger provider, so the CrashLogger shared by
    // presenters, the sync adapter and the notifications service is a single instance.
    private CrashLoggerImpl_Factory              crashLoggerImplProvider;
    // Feeds the memoized NetworkStateManager provider, which in turn is an input to the offline
    // cache interceptor.
    private StateManagerImpl_Factory             stateManagerImplProvider;


    // Private so that only Builder.build, after its null checks and defaults, can create a
    // component; initialize runs here so every provider field is set before the instance is
    // returned.
    private DaggerApplicationComponent(Builder builder)
    {
        initialize(builder);
    }

    // Entry point for constructing the component; the returned Builder must receive an
    // AndroidModule before build, or build throws.
    public static Builder builder()
    {
        return new Builder();
    }

    // Creates a new FeatureSyncAdapter on every call rather than caching it; the Context passed to
    // the constructor is the memoized one, and the injector then sets the same Context again along
    // with the API client and crash logger.
    private FeatureSyncAdapter getFeatureSyncAdapter()
    {
        return injectFeatureSyncAdapter(FeatureSyncAdapter_Factory.newFeatureSyncAdapter(provideContextProvider.get()));
    }

    @SuppressWarnings("Convert2Diamond")
    private void initialize(final Builder builder)
    {
        // AndroidModule is the one module with no default in build, so this line relies on the
        // earlier null check in Builder.build.
        this.provideContextProvider = DoubleCheck.provider(AndroidModule_ProvideContextFactory.create(builder.androidModule));
        this.provideResourcesProvider = DoubleCheck.provider(AndroidModule_ProvideResourcesFactory.create(builder.androidModule));
        this.provideEndpointProvider = DoubleCheck.provider(ApplicationModule_ProvideEndpointFactory.create(builder.applicationModule));
        this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
        // Takes the Gson provider assigned on the previous line, so the converter factory and any
        // other Gson consumer share one Gson instance.
        this.provideGsonConverterFactoryProvider = DoubleCheck.provider(ApiModule_ProvideGsonConverterFactoryFactory.create(builder.apiModule, provideGsonProvider));
        this.provideRxJavaCallAdapterFactoryProvider = DoubleCheck.provider(ApiModule_ProvideRxJavaCallAdapterFactoryFactory.create(builder.apiModule));
        this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(ClientModule_ProvideHttpLoggingInterceptorFactory.create(builder.clientModule));
        this.provideNetworkTimeoutInSecondsProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkTimeoutInSecondsFactory.create(builder.applicationModule));
        this.provideIsDebugProvider = DoubleCheck.provider(ApplicationModule_ProvideIsDebugFactory.create(builder.applicationModule));
        this.provideCacheDirProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheDirFactory.create(builder.applicationModule, provideContextProvider));
        this.provideCacheSizeProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheSizeFactory.create(builder.applicationModule));
        // The Cache is built from the directory and size providers on the first get(), which in
        // turn happens when the OkHttp client is first requested.
        this.provideCacheProvider = DoubleCheck.provider(ClientModule_ProvideCacheFactory.create(builder.clientModule, provideCacheDirProvider, provideCacheSizeProvider));
        this.provideChuckProvider = DoubleCheck.provider(ApplicationModule_ProvideChuckFactory.create(builder.applicationModule, provideContextProvider));
        // Created before the AccountHelper provider on the next line because that provider wraps
        // it; the same memoized AccountHelper later reaches the auth interceptor and several
        // activities and fragments.
        this.accountHelperImplProvider = AccountHelperImpl_Factory.create(provideContextProvider);
        this.provideAccountHelperServiceProvider = DoubleCheck.provider(AccountModule_ProvideAccountHelperServiceFactory.create(builder.accountModule, accountHelperImplProvider));
        // The auth interceptor receives the memoized AccountHelper provider, so it works with the
        // same AccountHelper object that MainActivity, the video call screens and the
        // notifications service receive.
        this.provideAuthInterceptorProvider = DoubleCheck.provider(ClientModule_ProvideAuthInterceptorFactory.create(builder.clientModule, provideAccountHelperServiceProvider));
        this.provideCacheMaxAgeMinutesProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheMaxAgeMinutesFactory.create(builder.applicationModule));
        this.provideCacheInterceptorProvider = DoubleCheck.provider(ClientModule_ProvideCacheInterceptorFactory.create(builder.clientModule, provideCacheMaxAgeMinutesProvider));
        this.stateManagerImplProvider = StateManagerImpl_Factory.create(provideContextProvider);
        this.provideStateManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideStateManagerFactory.create(builder.applicationModule, stateManagerImplProvider));
        this.provideCacheMaxStaleDaysProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheMaxStaleDaysFactory.create(builder.applicationModule));
        // Combines the network state manager with the stale-days value, so both providers above
        // have to exist first.
        this.provideOfflineCacheInterceptorProvider = DoubleCheck.provider(ClientModule_ProvideOfflineCacheInterceptorFactory.create(builder.clientModule, provideStateManagerProvider, provideCacheMaxStaleDaysProvider));
        this.provideApiRetryCountProvider = DoubleCheck.provider(ApplicationModule_ProvideApiRetryCountFactory.create(builder.applicationModule));
        this.provideRetryInterceptorProvider = DoubleCheck.provider(ClientModule_ProvideRetryInterceptorFactory.create(builder.clientModule, provideApiRetryCountProvider));
        // Collects every HTTP-layer provider into one memoized OkHttp client; the arguments are
        // matched to create by position only, and since the five Interceptor providers share one
        // type, as do the timeout and the other Integer providers, a reordering would still
        // compile but hand each value to the wrong slot.
        this.provideOkHttpClientProvider = DoubleCheck.provider(ClientModule_ProvideOkHttpClientFactory.create(builder.clientModule, provideHttpLoggingInterceptorProvider, provideNetworkTimeoutInSecondsProvider, provideIsDebugProvider, provideCacheProvider, provideChuckProvider, provideAuthInterceptorProvider, provideCacheInterceptorProvider, provideOfflineCacheInterceptorProvider, provideRetryInterceptorProvider));
        // Retrofit is memoized and built from the endpoint, Gson converter, RxJava call adapter
        // and the OkHttp client above, so one client and its cache back every API call made
        // through this component.
        this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(builder.apiModule, provideEndpointProvider, provideGsonConverterFactoryProvider, provideRxJavaCallAdapterFactoryProvider, provideOkHttpClientProvider));
        this.provideEnvironmentProvider = DoubleCheck.provider(ApplicationModule_ProvideEnvironmentFactory.create(builder.applicationModule));
        // Last link of the network chain: the ApiClient is built from the memoized Retrofit plus
        // the environment string, and this single instance is what the outer injectors and all
        // subcomponent interactors receive.
        this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, provideRetrofitProvider, provideEnvironmentProvider));
        this.provideAppSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideAppSchedulerFactory.create(builder.applicationModule));
        this.defaultExceptionHandlerImplProvider = DefaultExceptionHandlerImpl_Factory.create(provideContextProvider, provideResourcesProvider);
        this.provideDefaultExceptionHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultExceptionHandlerFactory.create(builder.applicationModule, defaultExceptionHandlerImplProvider));
        // Wrapped on the next line; the memoized CrashLogger is then shared by the feature
        // presenters, FeatureSyncAdapter and FirebaseNotificationsService.
        this.crashLoggerImplProvider = CrashLoggerImpl_Factory.create(provideContextProvider);
        this.provideCrashLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideCrashLoggerFactory.create(builder.applicationModule, crashLoggerImplProvider));
    }

    // Each public inject overload only forwards to a private helper that sets the fields; the
    // helper's return value lets the same helper be used in expressions such as
    // getFeatureSyncAdapter.
    @Override
    public void inject(MainActivity activity)
    {
        injectMainActivity(activity);
    }

    @Override
    public void inject(PasswordChangeActivity activity)
    {
        injectPasswordChangeActivity(activity);
    }

    @Override
    public void inject(FeatureSyncService service)
    {
        injectFeatureSyncService(service);
    }

    @Override
    public void inject(VideoCallCallingActivity activity)
    {
        injectVideoCallCallingActivity(activity);
    }

    @Override
    public void inject(VideoCallIncomingActivity activity)
    {
        injectVideoCallIncomingActivity(activity);
    }

    @Override
    public void inject(FirebaseNotificationsService service)
    {
        injectFirebaseNotificationsService(service);
    }

    // Returns a new subcomponent on each call, so the login interactor and presenter memoized
    // inside it are shared only by objects injected through that same returned instance.
    @Override
    public LoginSubComponent plus(LoginModule loginModule)
    {
        return new LoginSubComponentImpl(loginModule);
    }

    // Each call yields its own HealthSubComponentImpl, so fragments that should share a presenter
    // must be injected through the same returned subcomponent.
    @Override
    public HealthSubComponent plus(HealthModule healthModule)
    {
        return new HealthSubComponentImpl(healthModule);
    }

    // A new MessagesSubComponentImpl per call, with its own memoized messages interactor and
    // presenter; ApiClient, Context and the other outer providers stay shared across all of them.
    @Override
    public MessagesSubComponent plus(MessagesModule messagesModule)
    {
        return new MessagesSubComponentImpl(messagesModule);
    }

    @Override
    public SettingsSubComponent plus(SettingsModule settingsModule)
    {
        return new SettingsSubComponentImpl(settingsModule);
    }

    // Collects module instances; the setter methods may be called in any order and repeated, with
    // the last value kept, and build applies defaults afterward.
    public static final class Builder
    {
        private ApplicationModule applicationModule;
        private ApiModule         apiModule;
        private AndroidModule     androidModule;
        private AccountModule     accountModule;
        private ClientModule      clientModule;

        private Builder()
        {
        }

        /**
         * Validates and completes the module set, then constructs the component; calling build
         * twice creates two components whose providers are separate, even if they were given the
         * same module objects.
         */
        public ApplicationComponent build()
        {
            // No default can be made for AndroidModule, so a missing one fails here with the
            // module's canonical name in the message instead of failing later on the first Context
            // request.
            if (androidModule == null)
            {
                throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
            }

            // Each optional module falls back to a new instance made with its no-argument
            // constructor, so callers only set a module when they need a non-default one.
            if (applicationModule == null)
            {
                this.applicationModule = new ApplicationModule();
            }

            if (apiModule == null)
            {
                this.apiModule = new ApiModule();
            }

            if (clientModule == null)
            {
                this.clientModule = new ClientModule();
            }

            if (accountModule == null)
            {
                this.accountModule = new AccountModule();
            }

            return new DaggerApplicationComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws at once on null, so a null module can never reach
         * build and silently trigger the default instead.
         */
        public Builder androidModule(AndroidModule androidModule)
        {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule)
        {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule)
        {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder accountModule(AccountModule accountModule)
        {
            this.accountModule = Preconditions.checkNotNull(accountModule);
            return this;
        }

        public Builder clientModule(ClientModule clientModule)
        {
            this.clientModule = Preconditions.checkNotNull(clientModule);
            return this;
        }
    }

    // Inner, non-static class so its factories can read the outer component's providers directly;
    // it must not outlive usefulness of the outer component, since it holds a reference to it.
    private final class LoginSubComponentImpl implements LoginSubComponent
    {
        private LoginModule                         loginModule;
        private Provider<LoginInteractorImpl>       loginInteractorImplProvider;
        private Provider<LoginInteractor>           provideInteractorProvider;
        private LoginPresenterImpl_Factory          loginPresenterImplProvider;
        // Raw provider: the presenter type is not accessible from this package
        private Provider                            providePresenterProvider;

        private LoginSubComponentImpl(LoginModule loginModule)
        {
            initialize(loginModule);
        }

        @SuppressWarnings("Convert2Diamond")
        private void initialize(final LoginModule loginModule)
        {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            // DoubleCheck makes the interactor a single instance per LoginSubComponentImpl, built
            // from the outer ApiClient and scheduler providers.
            this.loginInteractorImplProvider = DoubleCheck.provider(LoginInteractorImpl_Factory.create(provideApiProvider, provideAppSchedulerProvider));
            this.provideInteractorProvider = DoubleCheck.provider(LoginModule_ProvideInteractorFactory.create(loginModule, loginInteractorImplProvider));
            // Unscoped presenter factory that receives the memoized interactor along with the
            // outer scheduler, crash logger and exception handler providers.
            this.loginPresenterImplProvider = LoginPresenterImpl_Factory.create(provideAppSchedulerProvider, provideInteractorProvider, provideCrashLoggerProvider, provideDefaultExceptionHandlerProvider);
            // Memoizing through the module's provide method means every get() on this subcomponent
            // returns the same presenter object.
            this.providePresenterProvider = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(loginModule, loginPresenterImplProvider));
        }

        @Override
        public void inject(com.evbevan.android.apps.szosa.caregivers.presentation.features.login.LoginActivity activity)
        {
            injectLoginActivity(activity);
        }

        /**
         * Fields are set from the providers in the order shown; the scheduler and Context come
         * from the outer component, while the presenter comes from this subcomponent.
         */
        @CanIgnoreReturnValue
        private LoginActivity injectLoginActivity(LoginActivity instance)
        {
            LoginActivity_MembersInjector.injectScheduler(instance, provideAppSchedulerProvider.get());
            LoginActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
            LoginActivity_MembersInjector.injectMContext(instance, provideContextProvider.get());
            return instance;
        }
    }

    // Inner class that reuses the outer ApiClient, scheduler, Context, Resources and exception
    // handler providers and adds one interactor plus two presenters, memoized per instance.
    private final class HealthSubComponentImpl implements HealthSubComponent
    {
        // Raw providers: the interactor and presenter types are not accessible from this package
        private HealthModule                                     healthModule;
        private Provider                                         healthInteractorImplProvider;
        private Provider                                         provideInteractorProvider;
        private HealthPresenterImpl_Factory                      healthPresenterImplProvider;
        private Provider                                         provideHealthPresenterProvider;
        private HealthVariablePresenterImpl_Factory              healthVariablePresenterImplProvider;
        private Provider                                         provideHealthVariablePresenterProvider;

        private HealthSubComponentImpl(HealthModule healthModule)
        {
            initialize(healthModule);
        }

        @SuppressWarnings("Convert2Diamond")
        private void initialize(final HealthModule healthModule)
        {
            this.healthModule = Preconditions.checkNotNull(healthModule);
            // The interactor is memoized here and passed to both presenter factories below, so the
            // list and single-variable presenters of one subcomponent use the same interactor
            // object.
            this.healthInteractorImplProvider = DoubleCheck.provider(HealthInteractorImpl_Factory.create(provideApiProvider, provideAppSchedulerProvider));
            this.provideInteractorProvider = DoubleCheck.provider(HealthModule_ProvideInteractorFactory.create(healthModule, healthInteractorImplProvider));
            // The presenter factory itself is not memoized; the DoubleCheck wrapper on the next
            // line gives one HealthPresenterImpl-backed presenter per subcomponent.
            this.healthPresenterImplProvider = HealthPresenterImpl_Factory.create(provideAppSchedulerProvider, provideInteractorProvider, provideCrashLoggerProvider, provideDefaultExceptionHandlerProvider);
            this.provideHealthPresenterProvider = DoubleCheck.provider(HealthModule_ProvideHealthPresenterFactory.create(healthModule, healthPresenterImplProvider));
            // Takes the same four providers as the health presenter factory above, but produces
            // the separate presenter used by HealthVariableFragment.
            this.healthVariablePresenterImplProvider = HealthVariablePresenterImpl_Factory.create(provideAppSchedulerProvider, provideInteractorProvider, provideCrashLoggerProvider, provideDefaultExceptionHandlerProvider);
            this.provideHealthVariablePresenterProvider = DoubleCheck.provider(HealthModule_ProvideHealthVariablePresenterFactory.create(healthModule, healthVariablePresenterImplProvider));
        }

        @Override
        public void inject(HealthVariablesFragment fragment)
        {
            injectHealthVariablesFragment(fragment);
        }

        @Override
        public void inject(HealthVariableFragment fragment)
        {
            injectHealthVariableFragment(fragment);
        }

        @Override
        public void inject(HealthVariableInfoFragment fragment)
        {
            injectHealthVariableInfoFragment(fragment);
        }

        @Override
        public void inject(HealthVariableRecordsFragment fragment)
        {
            injectHealthVariableRecordsFragment(fragment);
        }

        /**
         * HealthVariablesFragment receives the list presenter and the shared Context; it gets no
         * ApiClient directly.
         */
        @CanIgnoreReturnValue
        private HealthVariablesFragment injectHealthVariablesFragment(HealthVariablesFragment instance)
        {
            HealthVariablesFragment_MembersInjector.injectMPresenter(instance, provideHealthPresenterProvider.get());
            HealthVariablesFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private HealthVariableFragment injectHealthVariableFragment(HealthVariableFragment instance)
        {
            // Uses the variable presenter rather than the list presenter, so injecting two
            // HealthVariableFragments through one subcomponent gives both the same presenter
            // object.
            HealthVariableFragment_MembersInjector.injectMPresenter(instance, provideHealthVariablePresenterProvider.get());
            HealthVariableFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private HealthVariableInfoFragment injectHealthVariableInfoFragment(HealthVariableInfoFragment instance)
        {
            // This fragment receives no presenter; it gets the ApiClient, Resources and exception
            // handler directly from the outer component's memoized providers.
            HealthVariableInfoFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
            HealthVariableInfoFragment_MembersInjector.injectResources(instance, provideResourcesProvider.get());
            HealthVariableInfoFragment_MembersInjector.injectApiClient(instance, provideApiProvider.get());
            HealthVariableInfoFragment_MembersInjector.injectDefaultExceptionHandler(instance, provideDefaultExceptionHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private HealthVariableRecordsFragment injectHealthVariableRecordsFragment(HealthVariableRecordsFragment instance)
        {
            // Both injectContext here and injectMContext below read the memoized Context provider,
            // so the two fields receive the same object.
            HealthVariableRecordsFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
            HealthVariableRecordsFragment_MembersInjector.injectApiClient(instance, provideApiProvider.get());
            HealthVariableRecordsFragment_MembersInjector.injectResources(instance, provideResourcesProvider.get());
            HealthVariableRecordsFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            HealthVariableRecordsFragment_MembersInjector.injectDefaultExceptionHandler(instance, provideDefaultExceptionHandlerProvider.get());
            return instance;
        }
    }

    // Inner class whose interactor and presenter are memoized per instance and shared by the
    // messages, new message and conversation detail fragments injected through it.
    private final class MessagesSubComponentImpl implements MessagesSubComponent
    {
        // Raw providers: the interactor and presenter types are not accessible from this package
        private MessagesModule                          messagesModule;
        private Provider                                messagesInteractorImplProvider;
        private Provider                                provideInteractorProvider;
        private MessagesPresenterImpl_Factory           messagesPresenterImplProvider;
        private Provider                                providePresenterProvider;


        private MessagesSubComponentImpl(MessagesModule messagesModule)
        {
            initialize(messagesModule);
        }

        @SuppressWarnings("Convert2Diamond")
        private void initialize(final MessagesModule messagesModule)
        {
            this.messagesModule = Preconditions.checkNotNull(messagesModule);
            // Built from the outer ApiClient and scheduler providers; memoized so the presenter
            // factory below always gets the same interactor.
            this.messagesInteractorImplProvider = DoubleCheck.provider(MessagesInteractorImpl_Factory.create(provideApiProvider, provideAppSchedulerProvider));
            this.provideInteractorProvider = DoubleCheck.provider(MessagesModule_ProvideInteractorFactory.create(messagesModule, messagesInteractorImplProvider));
            // The presenter factory is unscoped, so it is only ever read through the DoubleCheck
            // wrapper created on the next line.
            this.messagesPresenterImplProvider = MessagesPresenterImpl_Factory.create(provideAppSchedulerProvider, provideInteractorProvider, provideCrashLoggerProvider, provideDefaultExceptionHandlerProvider);
            this.providePresenterProvider = DoubleCheck.provider(MessagesModule_ProvidePresenterFactory.create(messagesModule, messagesPresenterImplProvider));
        }

        @Override
        public void inject(MessagesFragment fragment)
        {
            injectMessagesFragment(fragment);
        }

        @Override
        public void inject(ConversationsFragment fragment)
        {
            injectConversationsFragment(fragment);
        }

        @Override
        public void inject(NewMessageFragment fragment)
        {
            injectNewMessageFragment(fragment);
        }

        @Override
        public void inject(ImageFragment fragment)
        {
            injectImageFragment(fragment);
        }

        @Override
        public void inject(ConversationDetailFragment fragment)
        {
            injectConversationDetailFragment(fragment);
        }

        @Override
        public void inject(GalleryActivity activity)
        {

        }

        @CanIgnoreReturnValue
        private MessagesFragment injectMessagesFragment(MessagesFragment instance)
        {
            // MessagesFragment, NewMessageFragment and ConversationDetailFragment all call get()
            // on this same memoized provider, so fragments injected through one subcomponent share
            // a single presenter.
            MessagesFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
            MessagesFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ConversationsFragment injectConversationsFragment(ConversationsFragment instance)
        {
            // ConversationsFragment takes no presenter; like the health records fragment it
            // receives Context twice from the same memoized provider, plus the ApiClient,
            // Resources and exception handler.
            ConversationsFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
            ConversationsFragment_MembersInjector.injectApiClient(instance, provideApiProvider.get());
            ConversationsFragment_MembersInjector.injectResources(instance, provideResourcesProvider.get());
            ConversationsFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            ConversationsFragment_MembersInjector.injectDefaultExceptionHandler(instance, provideDefaultExceptionHandlerProvider.get());

            return instance;
        }

        @CanIgnoreReturnValue
        private NewMessageFragment injectNewMessageFragment(NewMessageFragment instance)
        {
            // Besides the shared presenter, NewMessageFragment also gets the ApiClient and
            // scheduler provider directly from the outer component.
            NewMessageFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            NewMessageFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
            NewMessageFragment_MembersInjector.injectMApiClient(instance, provideApiProvider.get());
            NewMessageFragment_MembersInjector.injectMSchedulerProvider(instance, provideAppSchedulerProvider.get());

            return instance;
        }

        @CanIgnoreReturnValue
        private ImageFragment injectImageFragment(ImageFragment instance)
        {
            ImageFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            // The AccountHelper comes from the outer component, so it is the same object the auth
            // interceptor holds.
            ImageFragment_MembersInjector.injectMAccountHelper(instance, provideAccountHelperServiceProvider.get());

            return instance;
        }

        @CanIgnoreReturnValue
        private ConversationDetailFragment injectConversationDetailFragment(ConversationDetailFragment instance)
        {
            ConversationDetailFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
            ConversationDetailFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());

            return instance;
        }
    }

    private final class SettingsSubComponentImpl implements SettingsSubComponent
    {
        private SettingsSubComponentImpl(SettingsModule settingsModule)
        {
        }

        @Override
        public void inject(SettingsFragment fragment)
        {

        }
    }

    // MainActivity receives Context, Resources, ApiClient, AccountHelper and the scheduler
    // provider, all memoized in the outer component, so repeated injections hand over the same
    // objects.
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance)
    {
        MainActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
        MainActivity_MembersInjector.injectResources(instance, provideResourcesProvider.get());
        MainActivity_MembersInjector.injectApi(instance, provideApiProvider.get());
        MainActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelperServiceProvider.get());
        MainActivity_MembersInjector.injectMSchedulerProvider(instance, provideAppSchedulerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private PasswordChangeActivity injectPasswordChangeActivity(PasswordChangeActivity instance)
    {
        // Only the ApiClient and the exception handler are set; both are the outer component's
        // single instances.
        PasswordChangeActivity_MembersInjector.injectApiClient(instance, provideApiProvider.get());
        PasswordChangeActivity_MembersInjector.injectDefaultExceptionHandler(instance, provideDefaultExceptionHandlerProvider.get());
        return instance;
    }

    // Called only from getFeatureSyncAdapter with a freshly constructed adapter; the Context set
    // here is the same object passed to its constructor.
    @CanIgnoreReturnValue
    private FeatureSyncAdapter injectFeatureSyncAdapter(FeatureSyncAdapter instance)
    {
        FeatureSyncAdapter_MembersInjector.injectMContext(instance, provideContextProvider.get());
        FeatureSyncAdapter_MembersInjector.injectMApiClient(instance, provideApiProvider.get());
        FeatureSyncAdapter_MembersInjector.injectMCrashLogger(instance, provideCrashLoggerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private FeatureSyncService injectFeatureSyncService(FeatureSyncService instance)
    {
        // getFeatureSyncAdapter builds and injects a new adapter on every call, so each
        // FeatureSyncService injection gets its own adapter while still sharing the ApiClient and
        // CrashLogger.
        FeatureSyncService_MembersInjector.injectSyncAdapter(instance, getFeatureSyncAdapter());
        return instance;
    }

    @CanIgnoreReturnValue
    private VideoCallCallingActivity injectVideoCallCallingActivity(VideoCallCallingActivity instance)
    {
        // The calling screen gets the AccountHelper, ApiClient, scheduler and Context, all from
        // memoized providers in the outer component.
        VideoCallCallingActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelperServiceProvider.get());
        VideoCallCallingActivity_MembersInjector.injectApiClient(instance, provideApiProvider.get());
        VideoCallCallingActivity_MembersInjector.injectScheduler(instance, provideAppSchedulerProvider.get());
        VideoCallCallingActivity_MembersInjector.injectMContext(instance, provideContextProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private VideoCallIncomingActivity injectVideoCallIncomingActivity(VideoCallIncomingActivity instance)
    {
        // Unlike the calling screen, the incoming call screen receives only the AccountHelper and
        // Context.
        VideoCallIncomingActivity_MembersInjector.injectMAccountHelper(instance, provideAccountHelperServiceProvider.get());
        VideoCallIncomingActivity_MembersInjector.injectMContext(instance, provideContextProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private FirebaseNotificationsService injectFirebaseNotificationsService(FirebaseNotificationsService instance)
    {
        // The notifications service receives five outer singletons, including the same CrashLogger
        // and AccountHelper used by the sync adapter and the auth interceptor.
        FirebaseNotificationsService_MembersInjector.injectMApiClient(instance, provideApiProvider.get());
        FirebaseNotificationsService_MembersInjector.injectMSchedulerProvider(instance, provideAppSchedulerProvider.get());
        FirebaseNotificationsService_MembersInjector.injectMCrashLogger(instance, provideCrashLoggerProvider.get());
        FirebaseNotificationsService_MembersInjector.injectMAccountHelper(instance, provideAccountHelperServiceProvider.get());
        FirebaseNotificationsService_MembersInjector.injectMContext(instance, provideContextProvider.get());
        return instance;
    }
}

/*
 * Dagger module that builds the network stack. Gson feeds the converter factory, and that factory,
 * the RxJava call adapter, the injected HttpUrl endpoint and the OkHttpClient make one Retrofit.
 * provideApi then turns the Retrofit into the ApiClient, or substitutes a local stub, depending on
 * the named environment string. Every provision here is @Singleton.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApiModule {

    @Provides
    @Singleton
    public Gson provideGson() {
        // A default Gson, which omits null fields when serializing.
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public Converter.Factory provideGsonConverterFactory(final Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * RxJava 1 adapter: every ApiClient method returns an rx.Observable.
     */
    @Provides
    @Singleton
    public CallAdapter.Factory provideRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(final HttpUrl baseUrl,
                                    final Converter.Factory converterFactory,
                                    final CallAdapter.Factory callAdapterFactory,
                                    final OkHttpClient okHttpClient) {
        // baseUrl(HttpUrl) throws when the URL's path does not end in "/", so the endpoint must
        // end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(okHttpClient)
                .build();
    }

    /**
     * The real Retrofit client for the NETWORK environment; any other value gets the local stub,
     * which never touches the network.
     */
    @Provides
    @Singleton
    public ApiClient provideApi(final Retrofit retrofit, @Named("environment") final String environment) {
        // The constant comes first, so a null environment picks the stub instead of throwing.
        if (Constants.NETWORK.equals(environment)) {
            return retrofit.create(ApiClient.class);
        }
        // The Retrofit parameter is still built and injected when the stub is returned.
        return new LocalStubApiClient();
    }
}

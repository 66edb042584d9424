/*
 * Dagger module that builds the app's OkHttpClient and the interceptors and disk cache it uses.
 * OkHttp runs application interceptors in the order they are added, so a request passes through
 * offline, then retry, then auth, then chuck, then logging when debug is on, then the cache layer,
 * and finally the cacheInterceptor network interceptor. Responses flow back in the reverse order.
 * The offline and cache interceptors work together: the first loosens freshness when there is no
 * connection, and the second marks every network response stale at once.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.util.NetworkStateManager;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@dagger.Module
public class ClientModule {

    /**
     * Header names are held as constants so that removing and re-adding a header use the same
     * spelling.
     */
    private static final String PRAGMA = "Pragma";
    private static final String CACHE_CONTROL = "Cache-Control";
    /**
     * Subdirectory of the injected cacheDir that holds the OkHttp disk cache.
     */
    private static final String HTTP_CACHE_PATH = "http-cache";

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final HttpLoggingInterceptor loggingInterceptor,
                                     @Named("networkTimeoutInSeconds") final int networkTimeoutInSeconds,
                                     @Named("isDebug") final boolean isDebug,
                                     final Cache cache,
                                     @Named("chuckInterceptor") final Interceptor chuckInterceptor,
                                     @Named("authInterceptor") final Interceptor authInterceptor,
                                     @Named("cacheInterceptor") final Interceptor cacheInterceptor,
                                     @Named("offlineInterceptor") final Interceptor offlineInterceptor,
                                     @Named("retryInterceptor") final Interceptor retryInterceptor) {
        // Retry wraps auth, so every retry runs the auth interceptor again. Offline is outermost,
        // so its Cache-Control change applies to all retries. The timeout is set only for
        // connecting, and read and write timeouts keep OkHttp's defaults.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(offlineInterceptor)
                .addInterceptor(retryInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(chuckInterceptor)
                .cache(cache)
                .connectTimeout(networkTimeoutInSeconds, TimeUnit.SECONDS);

        // Logging is added last among the application interceptors, so it records the request
        // after the auth headers and the URL rewrite are applied.
        if (isDebug) {
            builder.addInterceptor(loggingInterceptor);
        }
        // As a network interceptor it sees only responses actually fetched, not cache hits, and
        // its header rewrite happens before the cache stores the response.
        builder.addNetworkInterceptor(cacheInterceptor);
        return builder.build();
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full bodies, including the Authorization header set further up the
        // chain.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    @Provides
    @Singleton
    public Cache provideCache(@Named("cacheDir") final File cacheDir,
                       @Named("cacheSize") final long cacheSize) {
        // If building the Cache throws, the stack trace is printed and null is returned.
        Cache cache = null;
        try {
            cache = new Cache(new File(cacheDir.getPath(), HTTP_CACHE_PATH), cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }


    @Provides
    @Named("cacheInterceptor")
    @Singleton
    public Interceptor provideCacheInterceptor(@Named("cacheMaxAge") final int maxAgeMin) {
        return chain -> {
            final Response response = chain.proceed(chain.request());
            final CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(0, TimeUnit.MILLISECONDS)
                    .build();
            return response.newBuilder()
                    .removeHeader(PRAGMA)
                    .removeHeader(CACHE_CONTROL)
                    .header(CACHE_CONTROL, cacheControl.toString())
                    .build();
        };
    }

    @Provides
    @Named("offlineInterceptor")
    @Singleton
    public Interceptor provideOfflineCacheInterceptor(final NetworkStateManager stateManager,
                                               @Named("cacheMaxStale") final int maxStaleDay) {
        return chain -> {
            Request request = chain.request();
            // With no connection, max-stale lets the cache serve entries past their freshness. For
            // example, maxStaleDay 7 accepts an entry up to 7 days stale, and since max-age is 0
            // that means about 7 days after it was stored. Online requests keep their own cache
            // directives.
            if (!stateManager.isConnect()) {
                System.out.println("offlineInterceptor - OFFLINE");
                final CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(maxStaleDay, TimeUnit.DAYS)
                        .build();
                request = request.newBuilder().cacheControl(cacheControl).build();
            } else {
                System.out.println("offlineInterceptor - ONLINE");
            }
            final Response response = chain.proceed(request);
            // The log names the source: a network response, a cache response, or both when a
            // conditional request was validated. Only the network case is printed then.
            if (response.networkResponse() != null) {
                System.out.println("offlineInterceptor from NETWORK " + response.networkResponse());
            } else if (response.cacheResponse() != null) {
                System.out.println("offlineInterceptor from CACHE " + response.cacheResponse());
            }
            return response;
        };
    }

    @Provides
    @Named("retryInterceptor")
    @Singleton
    public Interceptor provideRetryInterceptor(@Named("retryCount") final int retryCount) {
        return chain -> {
            Request request = chain.request();
            Response response = null;
            IOException exception = null;
            int tryCount = 0;
            // tryCount counts every attempt, the first one included. With retryCount 3, at most
            // three calls to proceed are made. The loop stops early on the first 2xx response.
            while (tryCount < retryCount && (response == null || !response.isSuccessful())) {
                try {
                    if (response != null) {
                        // An unsuccessful response is closed before the next attempt, since OkHttp
                        // needs a response body released before proceeding again.
                        response.close();
                    }
                    response = chain.proceed(request);
                } catch (final IOException e) {
                    exception = e;
                } finally {
                    tryCount++;
                }
            }
            // The IOException is rethrown only when no attempt produced a response. After all
            // attempts, a non-2xx response is returned to the caller as it is.
            if (response == null && exception != null) {
                throw exception;
            }
            return response;
        };
    }

    @Provides
    @Named("authInterceptor")
    @Singleton
    public Interceptor provideAuthInterceptor(final AccountHelper accountHelper) {
        // Each request gets a Bearer token fresh from AccountHelper and a JSON Content-Type.
        // header() replaces any existing value instead of adding a duplicate.
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(final Chain chain) throws IOException {
                final Request request = chain.request();
                final HttpUrl url = request.url();
                HttpUrl baseUrl;
                // Send production requests to the staging host when staging is forced
                if (accountHelper.isStagingForced()) {
                    baseUrl = HttpUrl.parse(request.url().toString().replace("https://prod.example",
                            "https://staging.example"));
                } else {
                    baseUrl = url;
                }
                final Request.Builder builder = request.newBuilder()
                        .header("Authorization", "Bearer " + accountHelper.getAuthToken())
                        .header("Content-Type", "application/json")
                        .method(request.method(), request.body())
                        .url(baseUrl);
                return chain.proceed(builder.build());
            }
        };
    }
}

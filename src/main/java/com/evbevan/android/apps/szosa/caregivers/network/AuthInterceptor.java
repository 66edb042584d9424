/*
 * An OkHttp interceptor that adds a stored session token as a Cookie header to each outgoing
 * request. Requests that carry a NO_AUTH_HEADER_KEY header skip this step.
 */
package com.evbevan.android.apps.szosa.caregivers.network;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class AuthInterceptor implements Interceptor {

    /**
     * Stays null until setSessionToken is called. The value is not synchronized, so a token set on
     * one thread has no guaranteed visibility to calls on another.
     */
    private String sessionToken;

    @Inject
    public AuthInterceptor() {
        System.out.println("AUTH INTERCEPTOR");
    }

    public void setSessionToken(final String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // The check is only for the marker header's presence, and the marker itself stays on the
        // rebuilt request.
        if (request.header("NO_AUTH_HEADER_KEY") == null) {
            if (sessionToken != null) {
                builder.addHeader("Cookie", sessionToken);
            } else {
                // An authenticated request made before any token is set fails with this unchecked
                // exception instead of going out without a cookie.
                throw new RuntimeException("Session token should be defined for auth apis");
            }
        }
        final Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}

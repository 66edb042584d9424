package com.evbevan.android.apps.szosa.caregivers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import localapi.LocalApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: the local API server behind the app's setting, a signed-in account, waiting. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the local API server and points the app's endpoint setting at it. */
    public static LocalApiServer startServer() {
        LocalApiServer server = LocalApiServer.start(0);
        System.setProperty("caregivers.api.url", server.baseUrl());
        return server;
    }

    /**
     * Leaves the app as its login does: token, user id, linked device and chosen person stored
     * and the sync account created.
     */
    public static AccountHelperImpl signIn(LocalApiServer server, int personId) {
        AccountHelperImpl account = new AccountHelperImpl(RuntimeEnvironment.getApplication());
        JsonObject login = new JsonObject();
        login.addProperty("email", server.accountEmail());
        login.addProperty("password", server.password());
        String token = call(server, "auth/login", login, null).getAsJsonObject("data").get("access_token").getAsString();
        account.setAuthToken(token);
        account.setUserId(call(server, "user/profile", null, token).getAsJsonObject("data").get("id").getAsString());
        JsonObject device = new JsonObject();
        device.addProperty("uuid", "test-device");
        account.setLinkedDeviceId(call(server, "user/vincular", device, token).getAsJsonObject("data").get("id").getAsString());
        for (JsonElement element : call(server, "personas", null, token).getAsJsonArray("data")) {
            JsonObject person = element.getAsJsonObject();
            if (person.get("id").getAsInt() == personId) {
                account.setSelectedPerson(String.valueOf(personId));
                account.setSelectedPersonUserId(person.get("user_id").getAsString());
                account.setSelectedPersonName(person.get("nombre_completo").getAsString());
                account.setSelectedPersonAvatar(person.get("avatar").getAsString());
            }
        }
        account.createSyncAccount();
        return account;
    }

    /** A request to the server as the app sends it: POST with a JSON body, or GET without one. */
    public static JsonObject call(LocalApiServer server, String route, JsonObject body, String token) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + route);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        }
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Runs the login screen's network calls on the background scheduler and shares each result through
 * a ReplaySubject, so observers that subscribe after the response arrived still see it. Every
 * method follows one pattern: if its stored subscription is null or already unsubscribed, it
 * creates a fresh subject, subscribes the API call to it and keeps the subscription. Otherwise it
 * returns the existing subject. unbind cancels whichever requests are still running, which also
 * lets the next call of each method start over.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserPersonsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetUserProfileResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LinkDeviceToPersonResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginResponse;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.ReplaySubject;

/**
 * Each of the five requests keeps its own subscription, so at most one of each is in flight at a
 * time.
 */
@LoginScope
public class LoginInteractorImpl implements LoginInteractor {

    private ApiClient api;
    private SchedulerProvider scheduler;
    /**
     * Each subscription is null until the first call of the matching method; a subscription that
     * is non-null and not unsubscribed marks that request as running.
     */
    private Subscription loginSubscription;
    private Subscription profileSubscription;
    private Subscription personsSubscription;
    private Subscription deviceInfoSubscription;
    private Subscription resetPasswordSubscription;

    /**
     * A subject is replaced on every new request, so an Observable handed out earlier keeps
     * pointing at the old request's results.
     */
    private ReplaySubject<LoginResponse> loginSubject;
    private ReplaySubject<GetUserProfileResponse> profileSubject;
    private ReplaySubject<GetUserPersonsResponse> personsSubject;
    private ReplaySubject<LinkDeviceToPersonResponse> deviceInfoSubject;
    private ReplaySubject<ApiResponse> resetPasswordSubject;

    @Inject
    public LoginInteractorImpl(ApiClient api, SchedulerProvider scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<LoginResponse> attemptLogin(LoginForm form) {
        // While a login request is still subscribed, no call is made and its subject is returned.
        // In RxJava 1 a finished request counts as unsubscribed, so a later call starts anew.
        if(loginSubscription == null || loginSubscription.isUnsubscribed()) {
            // For example, when two calls come before the first response, both get this one
            // subject, the second call's form is never sent, and both observers receive the same
            // LoginResponse.
            loginSubject = ReplaySubject.create();
            // No observeOn is applied here, so observers must switch threads themselves before
            // touching views.
            loginSubscription = api.login(form)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(loginSubject);
        }

        // asObservable hides the subject so callers cannot push events into it.
        return loginSubject.asObservable();
    }

    @Override
    public Observable<GetUserProfileResponse> getUserProfile() {
        if(profileSubscription == null || profileSubscription.isUnsubscribed()) {
            profileSubject = ReplaySubject.create();
            profileSubscription = api.getUserProfile()
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(profileSubject);
        }

        return profileSubject.asObservable();
    }

    @Override
    public Observable<GetUserPersonsResponse> getUserPersons() {
        if(personsSubscription == null || personsSubscription.isUnsubscribed()) {
            personsSubject = ReplaySubject.create();
            personsSubscription = api.getUserPersons()
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(personsSubject);
        }

        return personsSubject.asObservable();
    }

    @Override
    public Observable<LinkDeviceToPersonResponse> linkDeviceToUser(HashMap<String, String> deviceInfo) {
        if(deviceInfoSubscription == null || deviceInfoSubscription.isUnsubscribed()) {
            deviceInfoSubject = ReplaySubject.create();
            deviceInfoSubscription = api.linkDeviceToUser(deviceInfo)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(deviceInfoSubject);
        }

        return deviceInfoSubject.asObservable();
    }

    @Override
    public Observable<ApiResponse> resetPassword(String email) {
        if(resetPasswordSubscription == null || resetPasswordSubscription.isUnsubscribed()) {
            resetPasswordSubject = ReplaySubject.create();
            // Only the email is wrapped in a LoginForm, which is the body the reset call takes.
            resetPasswordSubscription = api.resetPassword(new LoginForm(email))
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(resetPasswordSubject);
        }

        return resetPasswordSubject.asObservable();
    }

    @Override
    public void unbind() {
        // Unsubscribing stops delivery from the API call but sends no completion or error to the
        // subjects, so observers still attached receive nothing further.
        for (Subscription request : new Subscription[] {loginSubscription, profileSubscription,
                personsSubscription, deviceInfoSubscription, resetPasswordSubscription}) {
            if(request != null && !request.isUnsubscribed()) {
                request.unsubscribe();
            }
        }
    }
}

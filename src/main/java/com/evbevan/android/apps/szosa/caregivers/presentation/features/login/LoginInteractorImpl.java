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
 * One subscription is shared by all five requests, so at most one of them is in flight at a time.
 */
@LoginScope
public class LoginInteractorImpl implements LoginInteractor {

    private ApiClient api;
    private SchedulerProvider scheduler;
    private Subscription subscription;

    private ReplaySubject<LoginResponse> subject;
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
        // While any request is still subscribed, no call is made and the subject last created for
        // login is returned, even if a different request is running. In RxJava 1 a finished
        // request counts as unsubscribed, so a later call starts anew.
        if(subscription == null || subscription.isUnsubscribed()) {
            // A new ReplaySubject per request replays the response, and its completion or error,
            // to observers that subscribe after it arrives.
            subject = ReplaySubject.create();
            subscription = api.login(form)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(subject);
        }

        return subject.asObservable();
    }

    @Override
    public Observable<GetUserProfileResponse> getUserProfile() {
        if(subscription == null || subscription.isUnsubscribed()) {
            profileSubject = ReplaySubject.create();
            subscription = api.getUserProfile()
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(profileSubject);
        }

        return profileSubject.asObservable();
    }

    @Override
    public Observable<GetUserPersonsResponse> getUserPersons() {
        if(subscription == null || subscription.isUnsubscribed()) {
            personsSubject = ReplaySubject.create();
            subscription = api.getUserPersons()
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(personsSubject);
        }

        return personsSubject.asObservable();
    }

    @Override
    public Observable<LinkDeviceToPersonResponse> linkDeviceToUser(HashMap<String, String> deviceInfo) {
        if(subscription == null || subscription.isUnsubscribed()) {
            deviceInfoSubject = ReplaySubject.create();
            subscription = api.linkDeviceToUser(deviceInfo)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(deviceInfoSubject);
        }

        return deviceInfoSubject.asObservable();
    }

    @Override
    public Observable<ApiResponse> resetPassword(String email) {
        if(subscription == null || subscription.isUnsubscribed()) {
            resetPasswordSubject = ReplaySubject.create();
            subscription = api.resetPassword(new LoginForm(email))
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(resetPasswordSubject);
        }

        return resetPasswordSubject.asObservable();
    }

    @Override
    public void unbind() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

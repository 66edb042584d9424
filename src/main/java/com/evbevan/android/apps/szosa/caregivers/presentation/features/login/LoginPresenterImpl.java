/*
 * Presenter for the login screen. It runs login, profile, linked-persons, device-linking and
 * password-reset requests through an injected interactor and reports progress, results and errors
 * to a bound view. Each request takes the same path: show progress, call the interactor, turn a
 * response whose status is not "success" into an ApiDefaultResponseException, move to the
 * main-thread scheduler, then hide progress and pass the data or error on. The view is shared
 * state that bind sets and unbind clears, and the callbacks check it for null before touching it.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.model.LoginForm;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.Exceptions;
import rx.subscriptions.CompositeSubscription;

class LoginPresenterImpl implements LoginPresenter {

    /**
     * Field-injected, so the injector sets it after the constructor runs; it is still null inside
     * the constructor.
     */
    @Inject
    LoginInteractor interactor;

    @Inject
    CrashLogger crashLogger;

    @Inject
    DefaultExceptionHandler defaultExceptionHandler;

    private SchedulerProvider scheduler;
    /**
     * Holds every request's subscription, so unbind cancels them all.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private LoginView view;

    /**
     * Only the scheduler comes through the constructor; the interactor, logger and exception
     * handler are filled in afterwards by field injection.
     */
    @Inject
    public LoginPresenterImpl(SchedulerProvider schedulerProvider) {
        this.scheduler = schedulerProvider;
    }

    @Override
    public void bind(LoginView view) {
        this.view = view;
    }

    @Override
    public void attemptLogin(boolean isNetworkConnected, String email, String password) {

        // With no view bound the request still runs, but nothing shows progress.
        if (view != null) {
            view.showProgress();
        }

        // The email and password go into the LoginForm unchanged. Adding the subscription to the
        // composite lets unbind cancel a request that is still in flight.
        subscription.add(interactor.attemptLogin(new LoginForm(email, password))
                .map(response -> {
                    // The status check ignores case, so "SUCCESS" and "Success" pass. Any other
                    // text, and a null status, fail it, because equalsIgnoreCase(null) returns
                    // false.
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        // Exceptions.propagate lets the exception be thrown from inside the
                        // lambda, which sends it to the error callback below and not to the
                        // success callback.
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .observeOn(scheduler.mainThread())
                .subscribe(
                        response -> {
                            // If the view was unbound before the response arrived, the response is
                            // dropped.
                            if (view != null) {
                                view.hideProgress();
                                view.onLoginSuccess(response.getData());
                            }
                        }, e -> {
                            if (view != null) {
                                view.hideProgress();
                            }
                            // HTTP errors are shown directly, while a view is bound, and not logged.
                            // A 401 means rejected credentials, and every other code gets the generic
                            // message.
                            if (e instanceof HttpException) {
                                if (view != null && ((HttpException) e).code() == 401) {
                                    view.showErrorMessage(Constants.ERROR_MESSAGE.INVALID_CREDENTIALS, null);
                                } else if (view != null) {
                                    view.showErrorMessage(Constants.ERROR_MESSAGE.UNEXPECTED_ERROR, null);
                                }
                            } else {
                                // Non-HTTP errors reach this branch, including the
                                // ApiDefaultResponseException from the status check. They are
                                // logged and handed to the default handler even when the view is
                                // null, together with the connectivity flag the caller passed.
                                crashLogger.logThrowable(LoginPresenterImpl.class.getSimpleName(), "attemptLogin", e);
                                defaultExceptionHandler.handleApiException(e, view, isNetworkConnected);
                            }
                        }));
    }

    @Override
    public void loadUserProfile(boolean isNetworkConnected) {


        if (view != null) {
            view.showProgress();
        }

        // Same pattern as attemptLogin, but without the HTTP special case: every error is logged
        // and sent to the default handler.
        subscription.add(interactor.getUserProfile()
                .map(response -> {
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .observeOn(scheduler.mainThread())
                .subscribe(
                        response -> {
                            if (view != null) {
                                view.hideProgress();
                                view.onUserProfileLoaded(response.getData());
                            }
                        }, e -> {
                            if (view != null) {
                                view.hideProgress();
                            }
                            // The log tag is "getUserProfile", not this method's name.
                            crashLogger.logThrowable(LoginPresenterImpl.class.getSimpleName(), "getUserProfile", e);
                            defaultExceptionHandler.handleApiException(e, view, isNetworkConnected);
                        }));
    }

    @Override
    public void loadUserPersons(boolean isNetworkConnected) {

        if (view != null) {
            view.showProgress();
        }

        // The error path matches loadUserProfile. Only the interactor call, the view callback and
        // the log tag differ.
        subscription.add(interactor.getUserPersons()
                .map(response -> {
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .observeOn(scheduler.mainThread())
                .subscribe(
                        response -> {
                            if (view != null) {
                                view.hideProgress();
                                view.onUserPersonsLoaded(response.getData());
                            }
                        }, e -> {
                            if (view != null) {
                                view.hideProgress();
                            }
                            crashLogger.logThrowable(LoginPresenterImpl.class.getSimpleName(), "getUserPersonsResponse", e);
                            defaultExceptionHandler.handleApiException(e, view, isNetworkConnected);
                        }));
    }


    @Override
    public void linkDeviceToUser(HashMap<String, String> linkDeviceToPersonForm, boolean isNetworkConnected) {

        if (view != null) {
            view.showProgress();
            // This null check sits inside the view check. With no view bound, a null form is not
            // caught here and goes on to interactor.linkDeviceToUser.
            if (linkDeviceToPersonForm == null) {
                view.onLinkDeviceToUserError();
                return;
            }
        }

        subscription.add(interactor.linkDeviceToUser(linkDeviceToPersonForm)
                .map(response -> {
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .observeOn(scheduler.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideProgress();
                        view.onLinkDeviceToUserSuccess(response.getData());
                    }

                }, e -> {
                    // Unlike the other requests, this error path logs and handles the error only
                    // while a view is bound. The view gets onLinkDeviceToUserError before the
                    // default handler runs.
                    if (view != null) {
                        view.hideProgress();
                        crashLogger.logThrowable(LoginPresenterImpl.class.getSimpleName(), "linkDeviceToPersonResponse", e);
                        view.onLinkDeviceToUserError();
                        defaultExceptionHandler.handleApiException(e, view, isNetworkConnected);
                    }
                }));
    }

    @Override
    public void resetPassword(String email, boolean isNetworkConnected) {

        if (view != null) {
            view.showProgress();
        }

        subscription.add(interactor.resetPassword(email)
                .map(response -> {
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                    return response;
                })
                .observeOn(scheduler.mainThread())
                .subscribe(
                        response -> {
                            if (view != null) {
                                view.hideProgress();
                                // The success callback passes back the email the caller gave, not
                                // data from the response.
                                view.onPasswordResetAccepted(email);
                            }
                        }, e -> {
                            if (view != null) {
                                view.hideProgress();
                            }
                            crashLogger.logThrowable(LoginPresenterImpl.class.getSimpleName(), "resetPassword", e);
                            defaultExceptionHandler.handleApiException(e, view, isNetworkConnected);
                        }));
    }

    @Override
    public void unbind() {
        // clear() unsubscribes every pending request and empties the composite, which stays
        // usable, so a later bind can be followed by new requests.
        subscription.clear();
        interactor.unbind();
        // Setting the view to null makes any callback that still fires skip its view calls.
        view = null;
    }

}

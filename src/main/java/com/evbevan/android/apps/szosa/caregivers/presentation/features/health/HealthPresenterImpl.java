/*
 * Loads a person's health variables through the interactor and shows them on the bound
 * HealthVariablesView. The response passes two checks on the way: a status other than success
 * becomes ApiDefaultResponseException, and null or empty data becomes NoResultsException. Results
 * and errors are delivered on the main thread, and failures are logged and passed to
 * DefaultExceptionHandler. bind must come before a load for the view to see progress and results.
 * unbind cancels both the presenter's and the interactor's subscriptions and drops the view.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

class HealthPresenterImpl implements HealthPresenter {

  @Inject
  HealthInteractor interactor;
  @Inject
  CrashLogger crashLogger;
  @Inject
  DefaultExceptionHandler defaultExceptionHandler;
  private HealthVariablesView view;
  /**
   * Starts as an empty subscription so that unbind works before any load.
   */
  private Subscription subscription = Subscriptions.empty();
  private SchedulerProvider scheduler;

  @Inject
  public HealthPresenterImpl(SchedulerProvider scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public void bind(HealthVariablesView view) {
    this.view = view;
  }

  @Override
  public void loadHealthVariables(String personId, boolean isNetworkConnected) {
    if (view != null) view.showProgress();
    // Each call replaces the field, so unbind cancels only the latest subscription.
    subscription = interactor.getHealthVariables(personId).map(res -> {
      // Calling equalsIgnoreCase on the literal means a null status fails the check without
      // throwing, and any letter case such as SUCCESS passes.
      if ("success".equalsIgnoreCase(res.getStatus())) {
        return res;
      }
      throw Exceptions.propagate(new ApiDefaultResponseException(res.getStatus(),
              res.getMessage()));
    }).map(res -> {
      // Example: data of length 0 throws NoResultsException, which reaches the error callback
      // below instead of onHealthVariablesLoaded.
      if ((res.getData() == null) ||
              (res.getData().length <= 0)) {
        throw Exceptions.propagate(new NoResultsException());
      }
      return res;
    }).observeOn(scheduler.mainThread()).subscribe(response -> {
      // The view may have been unbound while the request ran, and in that case the response is
      // dropped.
      if (view != null) {
        view.hideProgress();
        view.onHealthVariablesLoaded(response);
      }
    }, throwable -> {
      if (view != null) view.hideProgress();
      crashLogger.logThrowable(HealthPresenterImpl.class.getSimpleName(),
              "loadHealthVariables",
              throwable);
      // Called even when the view is null. The isNetworkConnected flag decides how the failure is
      // handled.
      defaultExceptionHandler.handleApiException(throwable,
              view,
              isNetworkConnected);
    });
  }

  @Override
  public void unbind() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    // This presenter's subscription is cancelled before the interactor's, and the view is cleared
    // last.
    interactor.unbind();
    view = null;
  }
}

/*
 * Loads a health variable's records and posts new health records through the interactor, passing
 * results to a bound HealthVariableView. Both requests follow the same pipeline: show progress,
 * validate the response, switch to the main thread, then either hand the view the result or log
 * the error and delegate it to the shared exception handler. Every call is added to one
 * subscription set, so unbind cancels whatever is still in flight. Results arriving after unbind
 * reach no view.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.exceptions.Exceptions;
import rx.subscriptions.CompositeSubscription;

public class HealthVariablePresenterImpl implements HealthVariablePresenter {

  /**
   * Field-injected after the constructor runs, so these three are still null inside the
   * constructor.
   */
  @Inject HealthInteractor interactor;
  @Inject CrashLogger crashLogger;
  @Inject DefaultExceptionHandler defaultExceptionHandler;

  /**
   * Null before bind and after unbind; each view call is guarded for that reason.
   */
  private HealthVariableView view;
  /**
   * Holds every request still running, so unbind cancels them all; it stays usable after unbind.
   */
  private CompositeSubscription subscription = new CompositeSubscription();
  private SchedulerProvider scheduler;

  @Inject
  public HealthVariablePresenterImpl(SchedulerProvider scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public void bind(HealthVariableView view) {
    this.view = view;
  }

  @Override
  public void loadHealthVariableRecords(String patientId, String healthVariableId, String questionType,
      boolean isNetworkConnected) {

    if (view != null) {
      view.showProgress();
    }

    // A response whose status is not "success", compared ignoring case, becomes an
    // ApiDefaultResponseException carrying its status and message. Exceptions.propagate lets the
    // lambda throw it so it reaches the error callback below.
    subscription.add(interactor.getHealthVariableRecords(patientId, healthVariableId, questionType)
        .map(response -> {
          if (!"success".equalsIgnoreCase(response.getStatus())) {
            throw Exceptions.propagate(
                new ApiDefaultResponseException(response.getStatus(), response.getMessage()));
          }
          return response;
        })
        .map(response -> {
          // A successful status with null data is still treated as a failure, via
          // NoResultsException, so onHealthVariableRecordsLoaded never receives null.
          if (response.getData() == null) {
            throw Exceptions.propagate(new NoResultsException());
          }
          return response;
        })
        .observeOn(scheduler.mainThread())
        .subscribe(
            response -> {
              if (view != null) {
                view.hideProgress();
                view.onHealthVariableRecordsLoaded(response.getData());
              }
            },
            error -> {
              crashLogger.logThrowable(HealthPresenterImpl.class.getSimpleName(),
                  "getHealthVariableRecords", error);
              // Hiding progress and showing the error are left to the handler, which may be given
              // a null view after unbind.
              defaultExceptionHandler.handleApiException(error, view, isNetworkConnected);
            }
        ));
  }

  @Override
  public void addHealthRecord(String personId, ApiHealthRecord apiHealthRecord,
      boolean isNetworkConnected) {

    if (view != null) {
      view.showProgress();
    }

    // Same validation as the records request: a non-success status or null data goes to the error
    // callback.
    subscription.add(interactor.addHealthRecord(personId, apiHealthRecord)
        .map(response -> {
          if (!"success".equalsIgnoreCase(response.getStatus())) {
            throw Exceptions.propagate(
                new ApiDefaultResponseException(response.getStatus(), response.getMessage()));
          }
          return response;
        })
        .map(response -> {
          if (response.getData() == null) {
            throw Exceptions.propagate(new NoResultsException());
          }
          return response;
        })
        .observeOn(scheduler.mainThread())
        .subscribe(
            response -> {
              if (view != null) {
                view.hideProgress();
                view.onHealthRecordSent(response);
              }
            },
            error -> {
              crashLogger.logThrowable(HealthPresenterImpl.class.getSimpleName(),
                  "addHealthRecord", error);
              defaultExceptionHandler.handleApiException(error, view, isNetworkConnected);
            }
        ));
  }

  @Override
  public void unbind() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.clear();
    }
    // The interactor is unbound even when no request was pending.
    interactor.unbind();
    // Any callback still queued after this point skips the view.
    view = null;
  }
}

package com.evbevan.android.apps.szosa.caregivers.presentation.features.exampleFeature;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;
import com.evbevan.android.apps.szosa.caregivers.network.model.FeatureResponse;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.exceptions.Exceptions;
import rx.subscriptions.CompositeSubscription;

/**
 * Example of a Presenter In this presenter example, we feed the view the data
 */
class FeaturePresenterImpl implements FeaturePresenter {

  @Inject
  FeatureInteractor interactor;

  @Inject
  CrashLogger crashLogger;

  @Inject
  DefaultExceptionHandler defaultExceptionHandler;


  private FeatureView view;
  private SchedulerProvider scheduler;

  /**
   * Holds every pending request, so unbind cancels each of them, and works before any request.
   */
  private CompositeSubscription subscription = new CompositeSubscription();

  @Inject
  public FeaturePresenterImpl(SchedulerProvider schedulerProvider) {
    scheduler = schedulerProvider;
  }

  @Override
  public void bind(FeatureView view) {
    this.view = view;
  }

  /**
   * This is just an example on how to call the featureNetworkRequest and then show the data we get
   * to the view
   */
  @Override
  public void featureViewOperation(boolean showErrorMessage) {
    // The view is null-checked because unbind can clear it at any time, including while a request
    // is in flight.
    if (view != null) {
      view.showProgress();
    }
    subscription.add(interactor.featureNetworkRequest()
      // check if ApiResponse was an in error
      .map(response -> {
        // Any status other than "success", compared case-insensitively, becomes an error carrying
        // the status and error. A null status is also an error.
        if (!"success".equalsIgnoreCase(response.getStatus())) {
          // pass in the error message/code (you can use the exception for logging purposes)
          throw Exceptions.propagate(
            new ApiDefaultResponseException(response.getStatus(), response.getError()));
        }
        return response;
      })
      // try to get the items result
      .map(response -> {
        // Null or empty items fail with NoResultsException, so the success branch always sees at
        // least one item.
        if (response.getItems() == null || response.getItems().length <= 0) {
          throw Exceptions.propagate(new NoResultsException());
        }

        return response;
      })

      .observeOn(scheduler.mainThread())
      .subscribe(response -> {
        // Runs on the main thread, but the view may have been unbound since the request started.
        if (view != null) {
          view.hideProgress();
          view.showResult(response);
        }
      }, error -> {
        crashLogger.logThrowable(FeaturePresenterImpl.class.getSimpleName(),
          "featureNetworkRequest", error);
        // The view passed here is null if unbind already ran.
        defaultExceptionHandler.handleApiException(error, view, showErrorMessage);
      }));
  }

  @Override
  public void unbind() {
    // Cancels the pending requests, then the interactor's work, then drops the view so late
    // callbacks find null. clear keeps the holder usable for a later bind.
    subscription.clear();
    interactor.unbind();
    view = null;
  }
}

/*
 * Runs the health requests on the background scheduler and feeds each result into a ReplaySubject,
 * so a caller that subscribes late still receives the response and its completion or error.
 * Callers get only the read-only view from asObservable. A load starts only while the shared
 * subscription field is null or unsubscribed. Otherwise the subject stored by the earlier call is
 * returned and the new arguments are not used.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.AddHealthRecordResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariableRecordsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetHealthVariablesResponse;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.ReplaySubject;

/**
 * One instance per HealthScope. The two loads share one subscription field, so only the most
 * recent load is cancelled by unbind(). Each added record is sent on its own request, which runs
 * to its end.
 */
@HealthScope
class HealthInteractorImpl implements HealthInteractor {

  /**
   * Holds the latest load started by either getHealthVariables or getHealthVariableRecords, and
   * decides whether a new load may start.
   */
  private Subscription subscription;
  private ReplaySubject<GetHealthVariablesResponse> healthVariablesSubject;
  private ReplaySubject<GetHealthVariableRecordsResponse> healthRecordsSubject;
  private ReplaySubject<AddHealthRecordResponse> addHealthRecordSubject;

  private ApiClient api;
  private SchedulerProvider scheduler;

  @Inject
  HealthInteractorImpl(ApiClient api, SchedulerProvider scheduler) {
    this.api = api;
    this.scheduler = scheduler;
  }

  @Override
  public Observable<GetHealthVariablesResponse> getHealthVariables(String personId) {
    // Example: a second getHealthVariables call while the first is still subscribed returns the
    // same subject, which replays whatever has arrived so far.
    if (subscription == null || subscription.isUnsubscribed()) {
      //load
      healthVariablesSubject = ReplaySubject.create();
      subscription = api.getHealthVariables(personId)
              .subscribeOn(scheduler.backgroundThread())
              .subscribe(healthVariablesSubject);
    }
    return healthVariablesSubject.asObservable();
  }

  @Override
  public Observable<GetHealthVariableRecordsResponse> getHealthVariableRecords(String personId,
                                                                               String healthVariableId,
                                                                               String questionType) {
    // Checks the same field as getHealthVariables, so an active load of either kind stops a new
    // records request from starting.
    if (subscription == null || subscription.isUnsubscribed()) {
      //load
      healthRecordsSubject = ReplaySubject.create();
      subscription = api.getHealthVariableRecords(personId, healthVariableId, questionType)
              .subscribeOn(scheduler.backgroundThread())
              .subscribe(healthRecordsSubject);
    }
    return healthRecordsSubject.asObservable();
  }

  @Override
  public Observable<AddHealthRecordResponse> addHealthRecord(String personId, ApiHealthRecord record) {
    // Always sent, even while another request is still running.
    addHealthRecordSubject = ReplaySubject.create();
    api.addHealthRecord(personId, record)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe(addHealthRecordSubject);
    return addHealthRecordSubject.asObservable();
  }

  @Override
  public void unbind() {
    // Does nothing when no load has been started or the last one has already ended.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}

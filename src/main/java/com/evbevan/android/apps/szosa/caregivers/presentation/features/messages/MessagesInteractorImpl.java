/*
 * Runs the messages calls of ApiClient on the scheduler's background thread and feeds each result
 * into a ReplaySubject, so a subscriber that arrives after the response still receives it. One
 * instance lives per messages scope, so every caller in that scope shares these fields. Events
 * reach subscribers on the background thread unless the caller switches threads. unbind cancels
 * whatever is still in flight.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.PartMap;

import rx.Observable;
import rx.Subscription;
import rx.subjects.ReplaySubject;

@MessagesScope
class MessagesInteractorImpl implements MessagesInteractor {

    /**
     * Each kind of call tracks its own request; the two sends share one. A call starts a new
     * request only when none of its kind is in flight; otherwise it returns the subject its kind
     * last created.
     */
    private Subscription subscription;
    private Subscription conversationSubscription;
    private Subscription sendMessageSubscription;
    private ReplaySubject<GetConversationsResponse> subject;
    private ReplaySubject<GetConversationResponse> conversationSubject;
    private ReplaySubject<SendMessageResponse> sendMessageSubject;
    private ApiClient api;
    private SchedulerProvider scheduler;

    @Inject
    MessagesInteractorImpl(ApiClient api, SchedulerProvider scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<GetConversationsResponse> loadConversations(String selectedPersonId) {
        // Example: loadConversations("A") starts a request, and a call with "B" before it finishes
        // returns A's subject, so B is never fetched. When the response completes, the subscriber
        // unsubscribes itself and isUnsubscribed turns true, so the next call starts a fresh
        // request.
        if (subscription == null || subscription.isUnsubscribed()) {
            // A new subject per request keeps an earlier result or error from being replayed to
            // later callers.
            subject = ReplaySubject.create();
            subscription = api.getConversations(selectedPersonId)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(subject);
        }
        return subject.asObservable();
    }

    @Override public Observable<GetConversationResponse> loadConversation(String selectedPersonId, String conversationId) {
        // Keyed only on the subscription, as in loadConversations: a call for another
        // conversationId while one is loading returns the first conversation's subject.
        if (conversationSubscription == null || conversationSubscription.isUnsubscribed()) {
            conversationSubject = ReplaySubject.create();
            conversationSubscription = api.getConversation(selectedPersonId, conversationId)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(conversationSubject);
        }
        return conversationSubject.asObservable();
    }

    @Override public Observable<SendMessageResponse> sendMessageToConversation(String selectedPersonId,
                                                                String conversationId,
                                                                @PartMap Map<String,
                                                                        RequestBody> requestBody,
                                                                List<MultipartBody.Part> files) {
        // Example: while sendMessage is in flight, this returns that send's subject, and the body
        // and files given here are not sent.
        if (sendMessageSubscription == null || sendMessageSubscription.isUnsubscribed()) {
            sendMessageSubject = ReplaySubject.create();
            sendMessageSubscription = api.sendMessageToConversation(selectedPersonId, conversationId, requestBody, files)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(sendMessageSubject);
        }
        return sendMessageSubject.asObservable();
    }

    @Override public Observable<SendMessageResponse> sendMessage(String selectedPersonId,
                                                  Map<String, RequestBody> requestBody,
                                                  List<MultipartBody.Part> files) {
        if (sendMessageSubscription == null || sendMessageSubscription.isUnsubscribed()) {
            sendMessageSubject = ReplaySubject.create();
            // Likewise, a sendMessage issued during a pending sendMessageToConversation returns
            // that conversation send's subject without sending anything.
            sendMessageSubscription = api.sendMessage(selectedPersonId, requestBody, files)
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribe(sendMessageSubject);
        }
        return sendMessageSubject.asObservable();
    }

    @Override
    public void unbind() {
        // Cancels the requests in flight. Subscribers stop receiving events, and the next call
        // creates a fresh subject.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (conversationSubscription != null && !conversationSubscription.isUnsubscribed()) {
            conversationSubscription.unsubscribe();
        }
        if (sendMessageSubscription != null && !sendMessageSubscription.isUnsubscribed()) {
            sendMessageSubscription.unsubscribe();
        }
    }

}

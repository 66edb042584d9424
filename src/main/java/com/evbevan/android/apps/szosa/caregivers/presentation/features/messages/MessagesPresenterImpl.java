/*
 * Presenter for the messaging screens: it holds up to three bound views and runs interactor
 * requests to list conversations, load one conversation and send messages, then delivers each
 * result to the matching view. Every request checks its response in two map steps, first for a
 * "success" status and then for present data. It then switches to the main thread and hides
 * progress before passing the response on. Any failure is logged and handed to the default
 * exception handler with the online flag. All requests share one subscription field, and unbind
 * cancels whichever request that field currently holds and clears every view.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.messages;

import com.evbevan.android.apps.szosa.caregivers.network.exceptions.ApiDefaultResponseException;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.DefaultExceptionHandler;
import com.evbevan.android.apps.szosa.caregivers.network.exceptions.NoResultsException;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiConversation;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.GetConversationsResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.NewMessageForm;
import com.evbevan.android.apps.szosa.caregivers.network.model.SendMessageResponse;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseView;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

public class MessagesPresenterImpl implements MessagesPresenter {

    @Inject
    CrashLogger crashLogger;
    @Inject
    DefaultExceptionHandler defaultExceptionHandler;
    /**
     * Injected through the constructor, while the annotated fields are injected only after
     * construction, so they cannot be used inside the constructor.
     */
    private SchedulerProvider scheduler;
    @Inject
    MessagesInteractor interactor;
    private MessagesView mMessagesView;
    private NewMessageView mNewMessageView;
    private ConversationDetailView mConversationDetailView;


    /**
     * Starts empty so unbind works before any request; each load or send overwrites it, so an
     * earlier request still running is no longer held here.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public MessagesPresenterImpl(SchedulerProvider scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void bind(BaseView view) {
        // Separate ifs rather than else-if: a single view implementing several of these interfaces
        // fills every matching slot, and binding another view of the same kind replaces the
        // earlier one.
        if (view instanceof MessagesView) {
            this.mMessagesView = (MessagesView) view;
        }

        if (view instanceof NewMessageView) {
            this.mNewMessageView = (NewMessageView) view;
        }

        if (view instanceof ConversationDetailView) {
            this.mConversationDetailView = (ConversationDetailView) view;
        }
    }

    @Override
    public void loadConversations(String selectedPersonId, boolean online) {
        // With no bound list view, the request still runs, but progress is neither shown nor
        // hidden.
        if (mMessagesView != null) {
            mMessagesView.showProgress();
        }
        subscription = interactor.loadConversations(selectedPersonId)
                .map(response -> {
                    // The literal is on the left, so a null status gives false instead of
                    // throwing; "SUCCESS" passes. Exceptions.propagate wraps the exception so it
                    // can be thrown from the lambda and reach the error callback.
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response.getStatus(), response.getMessage()));
                    }
                    return response;
                })
                .map(response -> {
                    // An empty array counts as no results: data of length 0 raises
                    // NoResultsException, so the view never receives an empty conversation list.
                    if (response.getData() != null && response.getData().length > 0) {
                        return response;
                    } else {
                        throw Exceptions.propagate(new NoResultsException());
                    }
                })
                .observeOn(scheduler.mainThread())
                .subscribe(response -> {
                    // Rechecked on the main thread because unbind may have cleared the view while
                    // the request was running.
                    if (mMessagesView != null) {
                        mMessagesView.hideProgress();
                        mMessagesView.onConversationsLoaded(response);
                    }
                }, error -> {
                    crashLogger.logThrowable(MessagesPresenterImpl.class.getSimpleName(), "loadConversations", error);
                    // The view passed here may be null if unbind ran first; this path does not
                    // call hideProgress itself.
                    defaultExceptionHandler.handleApiException(error, mMessagesView, online);
                });
    }

    @Override
    public void loadConversation(String selectedPersonId, ApiConversation conversation, boolean online) {
        if(mConversationDetailView != null) {
            mConversationDetailView.showProgress();
        }
        // The conversation must be non-null, since its id is read before the request starts.
        subscription = interactor.loadConversation(selectedPersonId, conversation.getId())
                .map(response -> {
                    if (!"success".equalsIgnoreCase(response.getStatus())) {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response.getStatus(), response.getMessage()));
                    }
                    return response;
                })
                .map(response -> {
                    // Only null is rejected here; unlike the conversation list, no emptiness check
                    // applies.
                    if (response.getData() != null) {
                        return response;
                    } else {
                        throw Exceptions.propagate(new NoResultsException());
                    }
                })
                .observeOn(scheduler.mainThread())
                .subscribe(response -> {
                    if(mConversationDetailView != null) {
                        mConversationDetailView.hideProgress();
                        mConversationDetailView.onConversationLoaded(response);
                    }
                }, error -> {
                    crashLogger.logThrowable(MessagesPresenterImpl.class.getSimpleName(), "loadConversation", error);
                    defaultExceptionHandler.handleApiException(error, mConversationDetailView, online);

                });
    }

    @Override
    public void sendMessageToConversation(String selectedPersonId, String conversationId, String body, List<MultipartBody.Part> attachments, boolean online) {
        if (mNewMessageView != null) {
            mNewMessageView.showProgress();
        }
        // A LinkedHashMap keeps the parts in insertion order; the body text is sent as one part
        // with no media type under the key "cuerpo".
        Map<String, RequestBody> requestBody = new LinkedHashMap<>();
        requestBody.put("cuerpo", RequestBody.create(null,body));

        subscription = interactor.sendMessageToConversation(selectedPersonId, conversationId, requestBody, attachments)
                .map(response -> {
                    // Same status rule as the loads, with the branches reversed: a matching status
                    // passes and anything else, including null, throws.
                    if ("success".equalsIgnoreCase(response.getStatus())) {
                        return response;
                    } else {
                        throw Exceptions.propagate(new ApiDefaultResponseException(response.getStatus(), response.getMessage()));
                    }
                })
                .map(response -> {
                    if (response.getData() != null) {
                        return response;
                    } else {
                        throw Exceptions.propagate(new NoResultsException());
                    }
                })
                .observeOn(scheduler.mainThread())
                .subscribe(response -> {
                    if (mNewMessageView != null) {
                        mNewMessageView.hideProgress();
                        mNewMessageView.onMessageSent(response);
                        // When offline, the sent response is still delivered, and the view is
                        // additionally given the "showOfflineMessage" key to display.
                        if (!online) {
                            mNewMessageView.showMessage("showOfflineMessage");
                        }
                    }
                }, error -> {
                    // Logged under the same tag as sendMessage, so log entries from the two send
                    // paths cannot be told apart by tag.
                    crashLogger.logThrowable(MessagesPresenterImpl.class.getSimpleName(), "sendMessage", error);
                    defaultExceptionHandler.handleApiException(error, mNewMessageView, online);
                });
    }

    @Override
    public void sendMessage(String selectedPersonId, NewMessageForm newMessageForm, List<MultipartBody.Part> attachments, boolean online) {
        if (mNewMessageView != null) {
            mNewMessageView.showProgress();
        }
        // The form is converted by its own toMultiPart, unlike the reply path, which builds its
        // single part here.
        subscription = interactor.sendMessage(selectedPersonId, newMessageForm.toMultiPart(), attachments)
                .map(response -> {
                    if ("success".equalsIgnoreCase(response.getStatus())) {
                        return response;
                    } else {
                        // This constructor receives the whole response, whereas the other requests
                        // pass only status and message.
                        throw Exceptions.propagate(new ApiDefaultResponseException(response));
                    }
                })
                .map(response -> {
                    if (response.getData() != null) {
                        return response;
                    } else {
                        throw Exceptions.propagate(new NoResultsException());
                    }
                })
                .observeOn(scheduler.mainThread())
                .subscribe(response -> {
                    if (mNewMessageView != null) {
                        mNewMessageView.hideProgress();
                        mNewMessageView.onMessageSent(response);
                        if (!online) {
                            mNewMessageView.showMessage("showOfflineMessage");
                        }
                    }
                }, error -> {
                    crashLogger.logThrowable(MessagesPresenterImpl.class.getSimpleName(), "sendMessage", error);
                    defaultExceptionHandler.handleApiException(error, mNewMessageView, online);
                });
    }

    @Override
    public void unbind() {
        // The null check covers the field being null, although it starts as an empty subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The interactor is unbound after the subscription is cancelled, so the stored request's
        // callbacks no longer run while it releases its resources.
        interactor.unbind();
        // Clearing the views makes the null checks in any callback that still arrives skip the
        // view updates.
        this.mMessagesView = null;
        this.mNewMessageView = null;
        this.mConversationDetailView = null;
    }

}

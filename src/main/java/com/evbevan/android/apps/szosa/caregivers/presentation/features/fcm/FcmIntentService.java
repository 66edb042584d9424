package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity;

import timber.log.Timber;

public class FcmIntentService extends FirebaseMessagingService {

  private static final int NOTIFICATION_ID = 1;
  private static final String NOTIFICATION_EXTRAS_DATA_KEY = "data";
  private static long VIDEOCALL_NOTIFICATION_TIMEOUT = 20 * 1000; //20 seconds

  /**
   * Called when the FCM token is generated or updated.
   */
  @Override
  public void onNewToken(String token) {
    Timber.d("onNewToken - " + token);
    FcmUtil.sendNewInstanceTokenToBackend(token, getApplicationContext());
  }

  /**
   * Called when message is received.
   *
   * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);

    Timber.d("onMessageReceived");

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      Timber.d("Message data payload: " + remoteMessage.getData());

      if (remoteMessage.getData() != null) {
        Bundle extrasData = new Bundle();
        // Every data entry is copied into the extras as a string.
        for (String key : remoteMessage.getData().keySet()) {
          extrasData.putString(key, remoteMessage.getData().get(key));
        }
        // Any message with a data payload sent within the timeout opens the incoming call screen.
        // The content is not checked first.
        if (System.currentTimeMillis() - remoteMessage.getSentTime() <= VIDEOCALL_NOTIFICATION_TIMEOUT) {
          handleVideoCallNotification(extrasData);
        }
      }
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      // A notification payload is only logged here.
      Timber.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
  }


  /**
   * Opens the incoming videocall screen with the notification data as extras.
   */
  private void handleVideoCallNotification(Bundle extrasData) {
    Timber.d("handleVideoCallNotification");
    Timber.i("videocall notification inTime");
    // Set after the data is copied, so it overrides a data entry with the same key.
    extrasData.putString("ARG_VIDEOCALL_TYPE", "INCOMING");
    Intent intent = new Intent(this, VideoCallIncomingActivity.class);
    // Needed to start an activity from a service context, which has no task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtras(extrasData);
    startActivity(intent);
  }
}

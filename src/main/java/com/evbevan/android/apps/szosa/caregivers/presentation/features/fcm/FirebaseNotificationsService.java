/*
 * Handles FCM tokens and data messages for the caregiver app. onCreate fills the @Inject fields
 * from the application component, and every callback depends on them. A new token is saved to
 * preferences and, when a sync account with a selected person exists, posted to the API together
 * with the linked device ID. Data messages are dropped if there is no sync account. When "tipo"
 * matches the new-message value the message becomes a per-conversation chat notification plus two
 * local broadcasts; any other message is handled as a video call whose server info decides between
 * a missed-call notification and the incoming-call screen, after the caller has been looked up
 * among the user's persons.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evbevan.android.apps.szosa.caregivers.MainActivity;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiPerson;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiVideocall;
import com.evbevan.android.apps.szosa.caregivers.network.model.FcmForm;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall.VideoCallIncomingActivity;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.PrefsUtils;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class FirebaseNotificationsService extends FirebaseMessagingService {

  private static final String NOTIFICATION_TYPE_KEY = "tipo";
  private static final String NOTIFICATION_TYPE_NEW_MESSAGE = "mensaje_recibido";
  /**
   * Measured in seconds and compared with secondsSinceVideoCalled using >, so a call 20 s old
   * still rings and one 21 s old counts as missed.
   */
  private static final long VIDEOCALL_ANSWER_TIMEOUT = 20L;
  @Inject
  Context mContext;
  @Inject
  SchedulerProvider mSchedulerProvider;
  @Inject
  AccountHelper mAccountHelper;
  @Inject
  ApiClient mApiClient;
  @Inject
  CrashLogger mCrashLogger;

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection has to run before any callback reads the @Inject fields; without it they are null.
    MainApplication.getComponent().inject(this);
  }

  @Override
  public void onNewToken(String token) {
    Timber.d("onNewToken - " + token);
    // The token is stored under "FCM_TOKEN" even when the conditions below keep it from being
    // sent.
    PrefsUtils.saveStringValue(mContext, "FCM_TOKEN", token);


    //send token to backend
    if (mAccountHelper.hasSyncAccount() && !TextUtils.isEmpty(mAccountHelper.getSelectedPersonId())) {
      // The request runs on the background scheduler and reports on the main thread; a failure is
      // only passed to the crash logger and is not retried.
      mApiClient.sendFcmToken(new FcmForm(token, mAccountHelper.getLinkedDeviceId()))
          .subscribeOn(mSchedulerProvider.backgroundThread())
          .observeOn(mSchedulerProvider.mainThread())
          .subscribe(
              res -> {
                Timber.d("pushTokenResponse OK");
              },
              err -> {
                mCrashLogger.logThrowable("pushTokenResponse", err);
              });
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Timber.d("onMessageReceived " + remoteMessage.getData().toString());

    // Without a sync account every message is ignored, chat messages included.
    if (mAccountHelper.hasSyncAccount()) {
      // Messages with an empty data map, for example notification-only ones, are not handled at
      // all.
      if (remoteMessage.getData().size() > 0) {
        // TextUtils.equals accepts null, so a message without "tipo" goes to the video-call
        // branch.
        if (TextUtils.equals(remoteMessage.getData().get(NOTIFICATION_TYPE_KEY), NOTIFICATION_TYPE_NEW_MESSAGE)) {
          handleNewMessageNotification(remoteMessage);
        } else {
          handleFirebaseNotification(remoteMessage);
        }
      }
    } else {
      Timber.d("cancelled, reaseon: no account");
    }
  }

  private void handleNewMessageNotification(RemoteMessage remoteMessage) {
    Timber.d("handleNewMessageNotification");
    try {

      // The id must be non-empty and is later parsed with Integer.valueOf as the notification id
      // and request code.
      String conversationId = remoteMessage.getData().get("conversacion_id");
      if (TextUtils.isEmpty(conversationId)) {
        Timber.d("handleNewMessageNotification cancelled, conversacion_id is null");
        return;
      }

      // The sender may be null; it is only used as the notification title.
      String remitente = remoteMessage.getData().get("remitente");
      String message = remoteMessage.getData().get("mensaje");
      if (TextUtils.isEmpty(message)) {
        Timber.d("handleNewMessageNotification cancelled, mensaje is null");
        return;
      }
      showNewMessageNotification(conversationId, remitente, message);


    } catch (Exception e) {
      Timber.e(e);
      FirebaseCrashlytics.getInstance()
          .recordException(e);
    }
  }

  private void handleFirebaseNotification(RemoteMessage remoteMessage) {
    Timber.d("handleFirebaseNotification");
    try {

      String calleeId = remoteMessage.getData().get("callee_id");
      // TextUtils.equals treats two nulls as equal, so a missing callee_id passes this check when
      // getUserId() also returns null.
      if (!TextUtils.equals(mAccountHelper.getUserId(), calleeId)) {
        Timber.d("handleFirebaseNotification cancelled, current user != called user");
        return;
      }

      String videoCallId = remoteMessage.getData().get("id");
      if (TextUtils.isEmpty(videoCallId)) {
        Timber.d("handleFirebaseNotification cancelled, videoCallId is null");
        return;
      }

      // No schedulers are set on this chain, so the thread the callbacks run on depends on what
      // ApiClient returns. Errors delivered to the subscriber are logged with Timber only and are
      // not recorded in Crashlytics.
      mApiClient.getVideocallInfo(videoCallId)
          .subscribe(
              res -> {
                Timber.d("getVideocallInfo %s", res.getData()
                    .toString());
                ApiVideocall videocall = res.getData();

                DateTime timeNow = new DateTime();
                DateTime videocallTime = new DateTime(videocall.getCreatedAt());
                Timber.d("getVideocallInfo created at %s", videocallTime.toString("dd/MM/yyyy HH:mm"));
                // Whole seconds, truncated: a call created at 12:00:05.000 and checked at
                // 12:00:25.999 gives 20999 / 1000 = 20 and still rings, while one checked at
                // 12:00:26.000 gives 21 and is missed.
                long secondsSinceVideoCalled = (timeNow.getMillis() - videocallTime.getMillis()) / 1000;
                Timber.d("getVideocallInfo time elapsed " + secondsSinceVideoCalled);

                if (secondsSinceVideoCalled > VIDEOCALL_ANSWER_TIMEOUT) {
                  Timber.d("videocall lost, reason: answer timeout, elapsed: " + secondsSinceVideoCalled);
                  showMissedCallNotification(videocall, getApplicationContext());
                } else {
                  showIncomingVideocall(res.getData());
                }
              },
              err -> {
                Timber.e(err, "getVideocallInfo KO");
              });
    } catch (Exception e) {
      Timber.e(e);
      FirebaseCrashlytics.getInstance()
          .recordException(e);
    }
  }

  private void showMissedCallNotification(ApiVideocall videocall, Context context) {
    Timber.d("showMissedCallNotification");

    Intent intent = new Intent(context, MainActivity.class);
    // Request code 0 with no extras; chat notifications use their conversation id as request code,
    // so FLAG_UPDATE_CURRENT here does not change their extras.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    // The notification is built only after the person list arrives; if the request fails, no
    // missed-call notification is shown and the error is only logged and recorded.
    mApiClient.getUserPersons()
        .subscribe(
            res -> {
              if (res.getData() != null && res.getData().length > 0) {
                for (ApiPerson person : res.getData()) {
                  // The first person whose user id matches becomes personCaller. If none matches,
                  // personCaller is left as it was and the name below falls back to the user's
                  // name.
                  if (videocall.getCallerUserId() == person.getUserId()) {
                    videocall.setPersonCaller(person);
                    break;
                  }
                }
              }

              NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
              NotificationCompat.Builder builder;
              // Notification channels exist only from Android O. Creating a channel whose id
              // already exists does not add a second one, so it is done on every call.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "com.evbevan.android.apps.szosa.videocall";
                String name = "Videocall";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                manager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(context, mChannel.getId());
              } else {
                builder = new NotificationCompat.Builder(context);
              }

              // The user caller's name is used by default and is replaced by the matched person's
              // full name only when that is non-empty.
              String callerName = videocall.getUserCaller()
                  .getName();
              if (videocall.getPersonCaller() != null && !TextUtils.isEmpty(videocall.getPersonCaller()
                  .getFullName())) {
                callerName = videocall.getPersonCaller()
                    .getFullName();
              }

              builder.setSmallIcon(R.drawable.ic_stat)
                  .setContentTitle(context.getString(R.string.video_call_lost))
                  .setStyle(new NotificationCompat.BigTextStyle().bigText(callerName + " " + context.getString(R.string.video_call_lost_from)))
                  .setContentText(callerName + " " + context.getString(R.string.video_call_lost_from))
                  .setAutoCancel(true)
                  .setContentIntent(pendingIntent);

              // The id comes from the current time truncated to int, so each missed call gets its
              // own notification instead of replacing an earlier one.
              manager.notify((int) System.currentTimeMillis(), builder.build());

            },
            err -> {
              Timber.e(err);
              FirebaseCrashlytics.getInstance()
                  .recordException(err);
            }
        );
  }


  /**
   * Static variant that needs only a Context: it does no person lookup and always uses the user
   * caller's name. It shares the video-call channel and request code 0 with
   * showMissedCallNotification.
   */
  public static void showLostVideoCallNotification(ApiVideocall videocall, Context context) {

    Intent intent = new Intent(context, MainActivity.class);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder;
    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "com.evbevan.android.apps.szosa.videocall";
      String name = "Videocall";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
      manager.createNotificationChannel(mChannel);
      builder = new NotificationCompat.Builder(context, mChannel.getId());
    } else {
      builder = new NotificationCompat.Builder(context);
    }

    String callerName = videocall.getUserCaller()
        .getName();

    builder.setSmallIcon(R.drawable.ic_stat)
        .setContentTitle(context.getString(R.string.video_call_lost))
        .setStyle(new NotificationCompat.BigTextStyle().bigText(videocall.getUserCaller()
            .getName() + " " + context.getString(R.string.video_call_lost_from)))
        .setContentText(callerName + " " + context.getString(R.string.video_call_lost_from))
        .setAutoCancel(true)
        .setContentIntent(pendingIntent);

    manager.notify((int) System.currentTimeMillis(), builder.build());
  }

  /**
   * Resolves the caller to a person the same way as the missed-call path, then opens the
   * incoming-call screen. If the lookup fails, no screen is opened and the error is only logged.
   */
  private void showIncomingVideocall(ApiVideocall videoCall) {
    Timber.d("showIncomingVideocall");

    mApiClient.getUserPersons()
        .subscribe(
            res -> {
              if (res.getData() != null && res.getData().length > 0) {
                for (ApiPerson person : res.getData()) {
                  if (videoCall.getCallerUserId() == person.getUserId()) {
                    videoCall.setPersonCaller(person);
                    break;
                  }
                }
              }
              // this is the service, so the activity is started from a service context using
              // whatever intent VideoCallIncomingActivity.newIntent builds.
              startActivity(VideoCallIncomingActivity.newIntent(this, videoCall));
            },
            err -> {
              Timber.e(err);
            }
        );

  }


  /**
   * Static helper that posts message as both title and text on its own channel, with a time-based
   * id and a PendingIntent that opens MainActivity with request code 0.
   */
  public static void showDebugNotification(String message, Context context) {

    Intent intent = new Intent(context, MainActivity.class);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder;
    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "cat.mjn.android.apps.socialseras.questionnaires";
      String name = "Questionnaire";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
      manager.createNotificationChannel(mChannel);
      builder = new NotificationCompat.Builder(context, mChannel.getId());
    } else {
      builder = new NotificationCompat.Builder(context);
    }

    builder.setSmallIcon(R.drawable.ic_stat)
        .setContentTitle(message)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setContentText(message)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent);

    manager.notify((int) System.currentTimeMillis(), builder.build());
  }

  private void showNewMessageNotification(String conversationId, String remitente, String message) {
    Timber.d("showNewMessageNotification");


    Intent intent = new Intent(mContext, MainActivity.class);
    intent.putExtra("conversation_id", conversationId);
    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: activities above it are cleared and
    // it receives the intent in onNewIntent instead of being recreated.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Conversation "42" gives request code 42 here and notification id 42 below, so this
    // conversation's PendingIntent and notification are replaced while other conversations keep
    // theirs.
    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, Integer.valueOf(conversationId), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "com.evbevan.android.apps.szosa.messages";
      String name = "Conversation";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
      manager.createNotificationChannel(mChannel);
      builder = new NotificationCompat.Builder(mContext, mChannel.getId());
    } else {
      builder = new NotificationCompat.Builder(mContext);
    }

    builder.setSmallIcon(R.drawable.ic_stat)
        .setContentTitle(remitente)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setContentText(message)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent);

    // One notification and one PendingIntent per conversation, so a newer message replaces the
    // previous one. A non-numeric id throws when the PendingIntent is made, before the broadcasts.
    manager.notify(Integer.valueOf(conversationId), builder.build());

    // Sent only after the notification is posted and only inside this app; this broadcast carries
    // the conversation id, while the second one below has no extras.
    Intent i = new Intent("ACTION_MESSAGE_RECEIVED");
    i.putExtra("conversation_id", conversationId);
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

    Intent messagesUpdated = new Intent("ACTION_MESSAGES_UPDATED");
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(messagesUpdated);
  }
}

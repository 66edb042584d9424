/*
 * Static helpers for the FCM instance token that share no state.
 * getFcmInstancetokenAndSendToBackend requests the instance ID asynchronously and logs either the
 * token or the failure, with the listener bound to the given Activity. Both send methods only log
 * the token they are given and do not use their Context.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.fcm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import timber.log.Timber;

public class FcmUtil {

  public static void getFcmInstancetokenAndSendToBackend(Activity activity) {
    Timber.d("getFcmInstancetokenAndSendToBackend");
    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnCompleteListener(activity, new OnCompleteListener<InstanceIdResult>() {
          @Override
          public void onComplete(@NonNull Task<InstanceIdResult> task) {
            // A failed task, a null result and an empty token are handled the same way. The token
            // is only logged here.
            if (!task.isSuccessful() || task.getResult() == null || TextUtils.isEmpty(task.getResult().getToken())) {
              Timber.d("getInstanceId  KO - token empty");
            } else {
              // Despite the method name, the token is only logged here and no send method is
              // called.
              Timber.d("getInstanceId OK %s", task.getResult().getToken());
            }
          }
        });
  }

  /**
   * Only logs instanceToken; context is accepted but unused.
   */
  public static void sendInstanceTokenToBackend(String instanceToken, Context context) {
    Timber.d("sendInstanceTokenToBackend " + instanceToken);
  }

  public static void sendNewInstanceTokenToBackend(String instanceToken, Context context) {
    Timber.d("sendNewInstanceTokenToBackend " + instanceToken);
  }

}

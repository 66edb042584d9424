/*
 * Carries a token and a device id, serialized under the keys token and dispositivo_id, together
 * with a platform field. It exposes no getters.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmForm implements Serializable {

  public static String ANDROID_PLATFORM_VALUE = "android";

  @SerializedName("token")
  private String token;

  @SerializedName("dispositivo_id")
  private String deviceId;

  /**
   * platform takes ANDROID_PLATFORM_VALUE when each form is created and has no setter.
   */
  @SerializedName("platform")
  private String platform = ANDROID_PLATFORM_VALUE;

  /**
   * Stores both arguments as given, without checking for null.
   */
  public FcmForm(String token, String deviceId ) {

    this.token = token;
    this.deviceId = deviceId;
  }


}

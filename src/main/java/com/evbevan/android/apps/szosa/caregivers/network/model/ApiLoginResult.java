package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The token returned by a successful login. It is sent back as a Bearer token on later calls.
 */
public class ApiLoginResult implements Serializable {

  @SerializedName("access_token")
  private String accessToken;

  public String getAccessToken() {
    return accessToken;
  }
}

package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the example feature. Unlike ApiResponse, the failure text comes under "error" and
 * the payload is a list under "items".
 */
public class FeatureResponse implements Serializable {

  @SerializedName("status")
  private String status;

  @SerializedName("error")
  private String error;

  @SerializedName("items")
  private String[] items;

  public String getStatus() {
    return status;
  }

  public String getError() {
    return error;
  }

  public String[] getItems() {
    return items;
  }
}

package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file attached to a message. url needs the auth token to be downloaded.
 */
public class ApiFile implements Serializable {

  @SerializedName("url")
  private String url;

  public String getUrl() {
    return url;
  }
}

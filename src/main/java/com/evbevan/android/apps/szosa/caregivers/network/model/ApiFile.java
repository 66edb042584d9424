package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file attached to a message. url needs the auth token to be downloaded.
 */
public class ApiFile implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("url")
  private String url;

  @SerializedName("nombre")
  private String name;

  public String getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public String getName() {
    return name;
  }
}

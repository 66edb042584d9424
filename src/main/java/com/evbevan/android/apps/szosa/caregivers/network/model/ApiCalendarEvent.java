package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A calendar entry. date stays the unparsed API string.
 */
public class ApiCalendarEvent implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("titulo")
  private String title;

  @SerializedName("fecha")
  private String date;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getDate() {
    return date;
  }
}

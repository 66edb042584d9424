/*
 * Read-only id and uuid of a device, both mapped by Gson from JSON keys of the same names.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiDevice implements Serializable {


  @SerializedName("id")
  private String id;

  @SerializedName("uuid")
  private String uuid;

  public String getId() {
    return id;
  }

  public String getUuid() {
    return uuid;
  }
}

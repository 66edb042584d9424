/*
 * Extends ApiPerson with one flag, read from the JSON key es_llamable and exposed through
 * isCallable and setCallable.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiContact extends ApiPerson implements Serializable {


  @SerializedName("es_llamable")
  private boolean isCallable;

  public boolean isCallable() {
    return isCallable;
  }

  public void setCallable(boolean callable) {
    isCallable = callable;
  }
}

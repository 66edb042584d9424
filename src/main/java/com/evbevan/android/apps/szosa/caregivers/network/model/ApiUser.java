package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user account, as opposed to the ApiPerson it may act for.
 */
public class ApiUser implements Serializable {

  @SerializedName("nombre")
  private String name;

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "ApiUser{" +
        "name='" + name + '\'' +
        '}';
  }
}

package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user account, as opposed to the ApiPerson it may act for. id matches the user ids in
 * ApiVideocall.
 */
public class ApiUser implements Serializable {

  @SerializedName("id")
  private int id;

  @SerializedName("nombre")
  private String name;

  @SerializedName("nombre_completo")
  private String fullName;

  @SerializedName("email")
  private String email;

  @SerializedName("avatar")
  private String avatar;

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getFullName() {
    return fullName;
  }

  public String getEmail() {
    return email;
  }

  public String getAvatar() {
    return avatar;
  }

  @Override
  public String toString() {
    return "ApiUser{" +
        "id=" + id +
        ", name='" + name + '\'' +
        '}';
  }
}

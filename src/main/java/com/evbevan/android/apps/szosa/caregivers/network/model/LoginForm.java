package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginForm implements Serializable {

  @SerializedName("email")
  private String email;

  /**
   * Left null by the email-only constructor; Gson then leaves the key out of the body.
   */
  @SerializedName("password")
  private String password;

  /**
   * Email only, as the password reset request sends it.
   */
  public LoginForm(String email) {
    this.email = email;
  }

  public LoginForm(String email, String password) {
    this.email = email;
    this.password = password;
  }
}

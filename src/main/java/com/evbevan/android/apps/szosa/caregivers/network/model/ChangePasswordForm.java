package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the change-password request. Nothing here checks that the new password and its
 * confirmation match; the screen does that before sending.
 */
public class ChangePasswordForm implements Serializable {

  @SerializedName("old_password")
  private String oldPassword;

  @SerializedName("password")
  private String newPassword;

  @SerializedName("password_confirmation")
  private String confirmPassword;

  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }
}

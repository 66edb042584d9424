package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person as the API sends it: a patient, a contact or a professional. id is the person's own id
 * and userId the id of the user account behind it; the two differ.
 */
public class ApiPerson implements Serializable {

  @SerializedName("id")
  private int id;

  @SerializedName("user_id")
  private int userId;

  @SerializedName("nombre")
  private String name;

  @SerializedName("nombre_completo")
  private String fullName;

  @SerializedName("avatar")
  private String avatar;

  /**
   * True for the entity's own user (the call centre) rather than a real person. Reads false when
   * the key is absent.
   */
  @SerializedName("es_entidad")
  private boolean userEntity;

  /**
   * Not sent by the API: set locally to tell contacts from professionals in a mixed list.
   */
  private RolType rolType;

  public int getId() {
    return id;
  }

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFullName() {
    return fullName;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public boolean isUserEntity() {
    return userEntity;
  }

  public RolType getRolType() {
    return rolType;
  }

  public void setRolType(RolType rolType) {
    this.rolType = rolType;
  }

  public enum RolType {
    CONTACT,
    PROFESSIONAL
  }
}

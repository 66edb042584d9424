package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One measurement of a health variable. value stays a string because blood pressure comes as
 * "high-low", e.g. "120-80"; date stays the unparsed API string.
 */
public class ApiHealthRecord implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("valor")
  private String value;

  @SerializedName("fecha")
  private String date;

  @SerializedName("observaciones")
  private String remarks;

  @SerializedName("variable_id")
  private String variableId;

  public ApiHealthRecord() {
  }

  public ApiHealthRecord(String variableId, String value, String remarks) {
    this.variableId = variableId;
    this.value = value;
    this.remarks = remarks;
  }

  /**
   * Field-by-field copy, so changing the copy's value leaves the original alone.
   */
  public ApiHealthRecord(ApiHealthRecord other) {
    this.id = other.id;
    this.value = other.value;
    this.date = other.date;
    this.remarks = other.remarks;
  }

  public String getId() {
    return id;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getDate() {
    return date;
  }

  public String getRemarks() {
    return remarks;
  }
}

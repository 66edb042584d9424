/*
 * Bundles one health variable with its records as mapped from JSON. The last and second-to-last
 * records sit under their own keys and the full array sits under registros. Getters return the
 * fields as held, with no check that lastRecord appears in records.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiHealthVariableRecords implements Serializable {


  @SerializedName("variable")
  private ApiHealthVariable healthVariable;

  @SerializedName("ultimo_registro")
  private ApiHealthRecord lastRecord;

  @SerializedName("penultimo_registro")
  private ApiHealthRecord preLastRecord;

  @SerializedName("registros")
  private ApiHealthRecord[] records;


  public ApiHealthVariable getHealthVariable() {
    return healthVariable;
  }

  public ApiHealthRecord getLastRecord() {
    return lastRecord;
  }

  public ApiHealthRecord getPreLastRecord() {
    return preLastRecord;
  }

  public ApiHealthRecord[] getRecords() {
    return records;
  }
}

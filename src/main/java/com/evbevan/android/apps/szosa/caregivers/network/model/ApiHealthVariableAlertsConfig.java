/*
 * Pairs two ApiHealthVariableRange values read from the JSON keys rango_advertencia and
 * rango_alerta. Each can be read and replaced through its own getter and setter.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiHealthVariableAlertsConfig implements Serializable {

  @SerializedName("rango_advertencia")
  private ApiHealthVariableRange advertRange;

  @SerializedName("rango_alerta")
  private ApiHealthVariableRange alertRange;

  public ApiHealthVariableRange getAdvertRange() {
    return advertRange;
  }

  public ApiHealthVariableRange getAlertRange() {
    return alertRange;
  }

  public void setAdvertRange(ApiHealthVariableRange advertRange) {
    this.advertRange = advertRange;
  }

  public void setAlertRange(ApiHealthVariableRange alertRange) {
    this.alertRange = alertRange;
  }
}

package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bounds kept as strings: blood pressure sends both readings in one value, e.g. "140-90".
 */
public class ApiHealthVariableRange implements Serializable {

  @SerializedName("max")
  private String max;

  @SerializedName("min")
  private String min;

  public ApiHealthVariableRange() {
  }

  /**
   * Maximum first, then minimum.
   */
  public ApiHealthVariableRange(String max, String min) {
    this.max = max;
    this.min = min;
  }

  public String getMax() {
    return max;
  }

  public String getMin() {
    return min;
  }
}

/*
 * Holds one ApiPerson under the key self and an array of ApiPerson under the key personas.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiTechnicianProfile implements Serializable {


  @SerializedName("self")
  private ApiPerson self;

  /**
   * Public as well as exposed by getPersons, so callers can replace the array directly.
   */
  @SerializedName("personas")
  public ApiPerson[] persons;

  public ApiPerson getSelf() {
    return self;
  }

  public ApiPerson[] getPersons() {
    return persons;
  }
}

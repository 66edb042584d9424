/*
 * Groups one ApiPerson with two ApiContact arrays, filled by Gson from the keys contactos and
 * profesionales.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ApiConversationParticipants implements Serializable {


  @SerializedName("persona")
  private ApiPerson person;

  @SerializedName("contactos")
  private ApiContact[] contacts;

  @SerializedName("profesionales")
  private ApiContact[] professionals;

  public ApiPerson getPerson() {
    return person;
  }

  public ApiContact[] getContacts() {
    return contacts;
  }

  public ApiContact[] getProfessionals() {
    return professionals;
  }

  /**
   * Arrays.toString lists each element and prints null for an absent array, where plain
   * concatenation would show only the array's identity.
   */
  @Override public String toString() {
    return "ApiConversationParticipants{" +
        "person=" + person +
        ", contacts=" + Arrays.toString(contacts) +
        ", professionals=" + Arrays.toString(professionals) +
        '}';
  }
}

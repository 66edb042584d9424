/*
 * Holds one read-only message as mapped by Gson. The sender appears both as a plain from string
 * and as an ApiPerson, and the date stays an unparsed string. It also carries the body text and an
 * array of ApiFile attachments.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiMessage implements Serializable {


  @SerializedName("id")
  private String id;

  @SerializedName("de")
  private String from;

  @SerializedName("remitente")
  private ApiPerson sender;

  @SerializedName("fecha")
  private String date;

  @SerializedName("cuerpo")
  private String text;

  @SerializedName("archivos")
  private ApiFile[] files;

  public String getId() {
    return id;
  }

  public String getFrom() {
    return from;
  }

  public ApiPerson getSender() {
    return sender;
  }

  public String getDate() {
    return date;
  }

  public String getText() {
    return text;
  }

  public ApiFile[] getFiles() {
    return files;
  }
}

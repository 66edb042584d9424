/*
 * Collects a subject, body text and recipient ids for a new message. It can go out as a JSON body
 * under its SerializedName keys or, through toMultiPart, as okhttp3 request parts. toMultiPart
 * adds asunto and cuerpo first, then one part for each caregiver id and each professional id,
 * keyed by its index.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class NewMessageForm implements Serializable {
  @SerializedName("asunto")
  private String subject;

  @SerializedName("cuerpo")
  private String text;

  @SerializedName("caregiver_id")
  private String[] toCaregiverIds;

  @SerializedName("professional_id")
  private String[] toProfessionalIds;

  @SerializedName("archivo_id")
  private String[] images;

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setToCaregiverIds(String[] toCaregiverIds) {
    this.toCaregiverIds = toCaregiverIds;
  }

  public void setToProfessionalIds(String[] toProfessionalIds) {
    this.toProfessionalIds = toProfessionalIds;
  }

  public void setImages(String[] images) {
    this.images = images;
  }

  public String getText() {
    return text;
  }

  /**
   * The LinkedHashMap keeps parts in insertion order. For caregiver ids {"7","9"} and no
   * professional ids, the keys are asunto, cuerpo, caregiver_id[0] and caregiver_id[1]. A null or
   * empty id array adds no parts. The null media type gives each part no content type.
   */
  public Map<String, RequestBody> toMultiPart() {
    Map<String, RequestBody> multipart = new LinkedHashMap<>();
    multipart.put("asunto", RequestBody.create(null, subject));
    multipart.put("cuerpo", RequestBody.create(null, text));
    if (toCaregiverIds != null && toCaregiverIds.length > 0) {
      for (int i = 0; i < toCaregiverIds.length; i++) {
        multipart.put("caregiver_id[" + i + "]", RequestBody.create(null, toCaregiverIds[i]));
      }
    }
    if (toProfessionalIds != null && toProfessionalIds.length > 0) {
      for (int i = 0; i < toProfessionalIds.length; i++) {
        multipart.put("professional_id[" + i + "]", RequestBody.create(null, toProfessionalIds[i]));
      }
    }
    return multipart;
  }
}

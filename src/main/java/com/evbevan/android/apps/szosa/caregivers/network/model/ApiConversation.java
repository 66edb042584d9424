/*
 * Holds one conversation as Gson maps it from JSON, with each field's key given by its
 * SerializedName. Nested values arrive as an ApiPerson and as arrays of ApiMessage and ApiContact.
 * Getters return the stored arrays themselves, so any change to a returned array shows in this
 * object. Only id and unread can be changed after mapping.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiConversation implements Serializable {


    @SerializedName("id")
    private String id;

    @SerializedName("de")
    private String from;

    @SerializedName("remitente")
    private ApiPerson sender;

    @SerializedName("fecha")
    private String date;

    @SerializedName("asunto")
    private String subject;

    @SerializedName("ultimo_mensaje")
    private String lastMessage;

    /**
     * A primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("sin_leer")
    private boolean unread;

    /**
     * Keeps the array order of the JSON. It stays null when the key is absent, so callers must
     * check it before iterating.
     */
    @SerializedName("mensajes")
    private ApiMessage[] messages;

    @SerializedName("contactos")
    private ApiContact[] contacts;

    @SerializedName("tecnicos")
    private ApiContact[] technicians;

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSubject() {
        return subject;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public boolean isUnread() {
        return unread;
    }

    public ApiContact[] getContacts() {
        return contacts;
    }

    public ApiContact[] getTechnicians() {
        return technicians;
    }

    public ApiMessage[] getMessages() {
        return messages;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}

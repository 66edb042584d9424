/*
 * Holds one video call as Gson maps it from JSON. It carries numeric call and user ids, a session
 * id, one token for each side, and creation and update times as strings. It also holds ApiUser
 * objects for both sides and the called ApiPerson. personCaller is the only field with a setter,
 * so code can attach the caller's ApiPerson after mapping.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiVideocall implements Serializable {


    /**
     * The int ids stay 0 when their keys are missing.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("caller_user_id")
    private int callerUserId;

    @SerializedName("callee_user_id")
    private int calleeUserId;

    @SerializedName("token_for_caller")
    private String tokenForCaller;

    @SerializedName("token_for_callee")
    private String tokenForCallee;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_caller")
    private ApiUser userCaller;

    @SerializedName("user_callee")
    private ApiUser userCalled;

    @SerializedName("persona")
    private ApiPerson personCalled;
    /**
     * Without SerializedName, Gson reads and writes this field under the key personCaller.
     * toString leaves it out.
     */
    private ApiPerson personCaller;

    public int getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getCallerUserId() {
        return callerUserId;
    }

    public int getCalleeUserId() {
        return calleeUserId;
    }

    public String getTokenForCaller() {
        return tokenForCaller;
    }

    public String getTokenForCallee() {
        return tokenForCallee;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public ApiUser getUserCaller() {
        return userCaller;
    }

    public ApiUser getUserCalled() {
        return userCalled;
    }

    public ApiPerson getPersonCalled() {
        return personCalled;
    }

    public ApiPerson getPersonCaller() {
        return personCaller;
    }

    public void setPersonCaller(ApiPerson personCaller) {
        this.personCaller = personCaller;
    }

    @Override
    public String toString() {
        // Concatenates every field except personCaller, tokens included, with string fields in
        // single quotes. Null objects print as null.
        return "ApiVideocall{" +
                "id=" + id +
                ", sessionId='" + sessionId + '\'' +
                ", callerUserId=" + callerUserId +
                ", calleeUserId=" + calleeUserId +
                ", tokenForCaller='" + tokenForCaller + '\'' +
                ", tokenForCallee='" + tokenForCallee + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", userCaller=" + userCaller +
                ", userCalled=" + userCalled +
                ", personCalled=" + personCalled +
                '}';
    }
}

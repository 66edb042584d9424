/*
 * A request body that names the caller and callee ids under the keys caller_id and callee_id.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVideocallForm implements Serializable {

    @SerializedName("callee_id")
    private String calleeId;

    @SerializedName("caller_id")
    private String callerId;

    /**
     * Takes callerId first, the reverse of the field order, so swapped arguments would silently
     * swap the two roles.
     */
    public NewVideocallForm(String callerId, String calleeId) {
        this.callerId = callerId;
        this.calleeId = calleeId;
    }
}

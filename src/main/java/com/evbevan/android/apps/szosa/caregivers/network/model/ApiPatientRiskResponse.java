/*
 * Holds a risk result: the names of attributes in danger, a risk string and a recommendations
 * string. It is read from the JSON keys attributes_in_danger, risk and recommendations. Gson can
 * fill it through the no-argument constructor, code can build it whole through the three-argument
 * one, and each field has a getter and setter.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ApiPatientRiskResponse implements Serializable {

    @SerializedName("attributes_in_danger")
    private String[] attributesInDanger;

    @SerializedName("risk")
    private String risk;

    @SerializedName("recommendations")
    private String recommendations;

    public ApiPatientRiskResponse() {
        super();
    }

    /**
     * Stores the caller's array reference itself, so later changes the caller makes to that array
     * show here too.
     */
    public ApiPatientRiskResponse(String[] attributesInDanger, String risk, String recommendations) {
        super();
        this.attributesInDanger = attributesInDanger;
        this.risk = risk;
        this.recommendations = recommendations;
    }

    public String[] getAttributesInDanger() {
        return attributesInDanger;
    }

    public void setAttributesInDanger(String[] attributesInDanger) {
        this.attributesInDanger = attributesInDanger;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's elements, or null when the array is absent. The two
        // strings are wrapped in single quotes.
        return "ApiPatientRiskResponse{" +
                "attributesInDanger=" + Arrays.toString(attributesInDanger) +
                ", risk='" + risk + '\'' +
                ", recommendations='" + recommendations + '\'' +
                '}';
    }
}

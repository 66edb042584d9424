package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer to a health question. Like ApiQuestion, the field names keep the key names. valor is
 * the numeric answer that HealthVariablesUtils turns into text.
 */
public class ApiQuestionResponse implements Serializable {

    @SerializedName("pregunta")
    private ApiQuestion pregunta;

    @SerializedName("valor")
    private int valor;

    @SerializedName("fecha")
    private String fecha;

    public ApiQuestion getPregunta() {
        return pregunta;
    }

    public int getValor() {
        return valor;
    }

    public String getFecha() {
        return fecha;
    }
}

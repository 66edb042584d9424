/*
 * Holds one question with id, clave, texto, esActivo and tipoRespuesta, read from JSON keys of the
 * same names. The empty constructor lets Gson create instances, and the five-argument constructor
 * builds one in code. Each field has a plain getter and setter.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiQuestion implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("clave")
    private String clave;

    @SerializedName("texto")
    private String texto;

    /**
     * A primitive boolean, so a missing key leaves it false.
     */
    @SerializedName("esActivo")
    private boolean esActivo;

    /**
     * A primitive int, so a missing key leaves it at 0 rather than null. Callers cannot tell that
     * 0 apart from a sent 0.
     */
    @SerializedName("tipoRespuesta")
    private int tipoRespuesta;

    public ApiQuestion() {
    }

    public ApiQuestion(String id, String clave, String texto, boolean esActivo, int tipoRespuesta) {
        super();
        this.id = id;
        this.clave = clave;
        this.texto = texto;
        this.esActivo = esActivo;
        this.tipoRespuesta = tipoRespuesta;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * The getter is named getEsActivo rather than isEsActivo, so bean-style tools look for it
     * under that name.
     */
    public boolean getEsActivo() {
        return esActivo;
    }

    public void setEsActivo(boolean esActivo) {
        this.esActivo = esActivo;
    }

    public int getTipoRespuesta() {
        return tipoRespuesta;
    }

    public void setTipoRespuesta(int tipoRespuesta) {
        this.tipoRespuesta = tipoRespuesta;
    }

}

/*
 * Describes one health variable mapped from JSON, including its alert configuration, and works out
 * which HealthVariableType it is. getHealthType passes unit, or questionType when unit is null, to
 * HealthVariableType.fromUnit. fromUnit checks a few alternate spellings first and otherwise looks
 * the string up in a map built once from each constant's unit. Setters let the object be built or
 * altered in code, while alertsConfig has only a getter.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApiHealthVariable implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("nombre")
    private String name;

    @SerializedName("tipo_pregunta")
    private String questionType;

    @SerializedName("unidad")
    private String unit;

    @SerializedName("pregunta")
    private String healthQuestion;

    @SerializedName("high_id")
    private String bloodPressureHighId;

    @SerializedName("configuracion_alertas") private ApiHealthVariableAlertsConfig alertsConfig;


    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The questionType
     */
    public String getQuestionType() {
        return questionType;
    }

    /**
     * @return The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @return The healthQuestion
     */
    public String getHealthQuestion() {
        return healthQuestion;
    }

    public String getBloodPressureHighId() {
        return bloodPressureHighId;
    }

    /**
     * Uses unit whenever it is non-null, even if unit matches nothing. For example, unit "bpm"
     * gives HEART_RATE, and unit null with questionType "pregunta_fija" gives HEALTH_QUESTION. The
     * result is null when the chosen string matches no type.
     */
    public HealthVariableType getHealthType() {
        if (unit != null) {
            return HealthVariableType.fromUnit(unit);
        } else {
            return HealthVariableType.fromUnit(questionType);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHealthQuestion(String healthQuestion) {
        this.healthQuestion = healthQuestion;
    }

    public void setBloodPressureHighId(String bloodPressureHighId) {
        this.bloodPressureHighId = bloodPressureHighId;
    }

  public ApiHealthVariableAlertsConfig getAlertsConfig() {
    return alertsConfig;
  }

  public enum HealthVariableType {

        WEIGHT("kg"),
        OXIGEN("%SpO2"),
        HEART_RATE("bpm"),
        GLUCOSE("mmol/L"),
        TEMPERATURE("ºC"),
        STEPS("kroki"),
        BLOOD_PRESSURE("mmHg"),
        HEALTH_QUESTION("pregunta_fija"),
        CUSTOM_QUESTION("pregunta_custom");

        private String unit;
        /**
         * Maps each constant's unit string to that constant and is filled once by the static block
         * below. All nine units differ, so no entry overwrites another.
         */
        private static final Map<String, HealthVariableType> lookup = new HashMap<>();

        static {
            for (HealthVariableType t : HealthVariableType.values()) {
                lookup.put(t.getUnit(), t);
            }
        }

        HealthVariableType(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * StringUtils.equals accepts null, so a null s passes the alias checks and
         * lookup.get(null) returns null. "º" and "mmhh" give TEMPERATURE and "mmgg" gives GLUCOSE.
         * Any other string needs an exact, case-sensitive match: "kg" gives WEIGHT, while "KG"
         * gives null.
         */
        public static HealthVariableType fromUnit(String s) {
            if (StringUtils.equals(s, "º") || StringUtils.equals(s, "mmhh")) {
                return TEMPERATURE;
            } else if (StringUtils.equals(s, "mmgg")) {
                return GLUCOSE;
            } else {
                return lookup.get(s);
            }
        }
    }
}

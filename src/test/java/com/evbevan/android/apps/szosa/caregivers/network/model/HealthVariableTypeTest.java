/*
 * Checks how ApiHealthVariable.getHealthType picks a type. Each known unit string maps to a fixed
 * type. The question type decides only when the unit is null. Each case builds a fresh variable
 * through the variable helper, so cases share no state.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable.HealthVariableType;

import org.junit.Test;

/** ApiHealthVariable's type: from its unit when it has one, else from its question type. */
public class HealthVariableTypeTest {

    @Test
    public void typeComesFromUnitElseFromQuestionType() {
        // The units and types arrays are read in pairs by index. Several units share a type, for
        // example "ºC", "º" and "mmhh" all give TEMPERATURE, so a new case needs an entry at the
        // same position in both arrays.
        String[] units = {"kg", "%SpO2", "bpm", "mmol/L", "ºC", "kroki", "mmHg", "º", "mmhh", "mmgg"};
        HealthVariableType[] types = {HealthVariableType.WEIGHT, HealthVariableType.OXIGEN,
                HealthVariableType.HEART_RATE, HealthVariableType.GLUCOSE, HealthVariableType.TEMPERATURE,
                HealthVariableType.STEPS, HealthVariableType.BLOOD_PRESSURE, HealthVariableType.TEMPERATURE,
                HealthVariableType.TEMPERATURE, HealthVariableType.GLUCOSE};
        for (int i = 0; i < units.length; i++) {
            // The unit is passed as the assertion message, so a failure names the unit whose
            // mapping broke.
            assertEquals(units[i], types[i], variable(units[i], "pregunta_fija").getHealthType());
        }
        assertEquals(HealthVariableType.HEALTH_QUESTION, variable(null, "pregunta_fija").getHealthType());
        assertEquals(HealthVariableType.CUSTOM_QUESTION, variable(null, "pregunta_custom").getHealthType());
        // A unit, even an empty one, wins over the question type; unknown strings give no type.
        assertNull(variable("", "pregunta_fija").getHealthType());
        // A null question type does not save an unrecognised unit: the result is still null.
        assertNull(variable("lb", null).getHealthType());
        // With neither field set the call returns null rather than throwing.
        assertNull(variable(null, null).getHealthType());
    }

    /**
     * Only the unit and question type are set through setters; every other field keeps what the
     * no-argument constructor leaves.
     */
    private static ApiHealthVariable variable(String unit, String questionType) {
        ApiHealthVariable variable = new ApiHealthVariable();
        variable.setUnit(unit);
        variable.setQuestionType(questionType);
        return variable;
    }
}

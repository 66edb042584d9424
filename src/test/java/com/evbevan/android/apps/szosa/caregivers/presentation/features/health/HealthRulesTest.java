/*
 * Calls the static helpers of HealthUtils and HealthVariablesUtils directly, with no screens or
 * server. Icon and picker bounds are checked for every HealthVariableType. A blood pressure record
 * is split into systolic and diastolic halves. Question answers parsed from server JSON are turned
 * into text. Robolectric supplies the resources and the Context that the answer texts come from.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable.HealthVariableType;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestionResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.BloodPressureHealthRecord;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HealthUtils' icons and picker bounds, and HealthVariablesUtils' blood pressure split and answers. */
@RunWith(RobolectricTestRunner.class)
public class HealthRulesTest {

    @Test
    public void iconsAndPickerBoundsPerType() {
        // The types, icons and bounds arrays are read in parallel by index. The two question types
        // share ic_question and both have bounds {0, 0}.
        HealthVariableType[] types = {HealthVariableType.WEIGHT, HealthVariableType.BLOOD_PRESSURE,
                HealthVariableType.OXIGEN, HealthVariableType.HEART_RATE, HealthVariableType.GLUCOSE,
                HealthVariableType.TEMPERATURE, HealthVariableType.STEPS, HealthVariableType.HEALTH_QUESTION,
                HealthVariableType.CUSTOM_QUESTION};
        int[] icons = {R.mipmap.ic_weight, R.mipmap.ic_blood_pressure, R.mipmap.ic_oxygen, R.mipmap.ic_heart_rate,
                R.mipmap.ic_glucose, R.mipmap.ic_temperature, R.mipmap.ic_steps, R.mipmap.ic_question, R.mipmap.ic_question};
        // Each pair is {min, max}, for example WEIGHT allows 35 to 150 and STEPS 0 to 100000.
        int[][] bounds = {{35, 150}, {10, 240}, {80, 100}, {40, 180}, {50, 400}, {30, 45}, {0, 100000}, {0, 0}, {0, 0}};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i].name(), icons[i], HealthUtils.getIconForHealthType(types[i]));
            assertEquals(types[i].name(), bounds[i][0], HealthUtils.getMinValueForHealthType(types[i]));
            assertEquals(types[i].name(), bounds[i][1], HealthUtils.getMaxValueForHealthType(types[i]));
        }
        // A null type falls back to the question icon instead of throwing.
        assertEquals(R.mipmap.ic_question, HealthUtils.getIconForHealthType(null));
    }

    @Test
    public void bloodPressureSplitsIntoHighAndLowRecords() {
        // Parsed with Gson from the server's field names valor, fecha and observaciones, as the
        // API sends them.
        ApiHealthRecord record = new Gson().fromJson(
                "{\"id\":\"9\",\"valor\":\"145-92\",\"fecha\":\"2025-11-28T10:00:00+00:00\",\"observaciones\":\"Tarde\"}",
                ApiHealthRecord.class);
        // The same record passed twice gives two pairs, so the split makes one pair per input and
        // drops no duplicates.
        List<BloodPressureHealthRecord> split = HealthVariablesUtils.getBloodPressureRecords(Arrays.asList(record, record));
        assertEquals(2, split.size());
        // "145-92" is cut at the hyphen: the left part becomes the systolic value and the right
        // part the diastolic.
        assertEquals("145", split.get(0).getSistolic().getValue());
        assertEquals("92", split.get(0).getDiastolic().getValue());
        // Date and remarks are copied to both halves; the test checks one field on each side.
        assertEquals("2025-11-28T10:00:00+00:00", split.get(0).getDiastolic().getDate());
        assertEquals("Tarde", split.get(0).getSistolic().getRemarks());
        // The source record keeps its combined value after the split.
        assertEquals("145-92", record.getValue());
    }

    @Test
    public void answersOfTheServersResponsesReadAsTexts() {
        Context context = RuntimeEnvironment.getApplication();
        // For answer type 1, value 0 reads as "Worse" and value 1 as "Same".
        assertEquals("Worse", text("{\"valor\":0,\"pregunta\":{\"tipoRespuesta\":1}}", context));
        assertEquals("Same", text("{\"valor\":1,\"pregunta\":{\"tipoRespuesta\":1}}", context));
        // Answer type 0, and an unknown type such as 5, give an empty string rather than an error.
        assertEquals("", text("{\"valor\":2,\"pregunta\":{\"tipoRespuesta\":0}}", context));
        assertEquals("", text("{\"valor\":1,\"pregunta\":{\"tipoRespuesta\":5}}", context));
    }

    private static String text(String json, Context context) {
        // Gson builds the ApiQuestionResponse from the same JSON shape the server uses, with the
        // nested pregunta object.
        return HealthVariablesUtils.getResponseTextForQuestion(new Gson().fromJson(json, ApiQuestionResponse.class), context);
    }
}

/*
 * Static helpers for health data: wrapping raw health records as blood pressure records, finding a
 * question by id, and turning a numeric answer into localized text. getResponseTextForQuestion
 * reads the answer type from the response's question and maps the value through one of two fixed
 * scales.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.content.Context;
import android.text.TextUtils;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestion;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestionResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.BloodPressureHealthRecord;

import java.util.ArrayList;
import java.util.List;

public class HealthVariablesUtils {

    public static final int SIMPLE_RESPONSE_TYPE = 0;
    /**
     * Answer types on questions: type 0 takes values 0 or 1 (the no and yes strings), type 1 takes
     * 0, 1 or 2 (the worst, same and better strings).
     */
    public static final int TRIPLE_RESPONSE_TYPE = 1;

    public static List<BloodPressureHealthRecord> getBloodPressureRecords(List<ApiHealthRecord> records) {

        // Output keeps input order with one wrapped entry per record; an empty input list yields
        // an empty list.
        List<BloodPressureHealthRecord> bloodPressures = new ArrayList<>();

        for (ApiHealthRecord healthRecord : records) {
            BloodPressureHealthRecord bloodPressure = new BloodPressureHealthRecord(healthRecord);
            bloodPressures.add(bloodPressure);
        }

        return bloodPressures;
    }

    public static ApiQuestion getHealthQuestion(String questionId, List<ApiQuestion> questions) {
        for (ApiQuestion question : questions) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a question with a
            // null id; the first match wins, and null is returned when none matches.
            if (TextUtils.equals(question.getId(), questionId)) {
                return question;
            }
        }
        return null;
    }

    public static String getResponseTextForQuestion(ApiQuestionResponse response, Context context) {
        String answer = "";

        if (response.getPregunta().getTipoRespuesta() == SIMPLE_RESPONSE_TYPE) {
            // Values outside the scale leave the answer unset, e.g. type 0 with value 2 returns no
            // text; an unknown type does the same.
            switch (response.getValor()) {
                case 0: answer = context.getResources().getString(R.string.no); break;
                case 1: answer = context.getResources().getString(R.string.yes); break;
            }
        } else if (response.getPregunta().getTipoRespuesta() == TRIPLE_RESPONSE_TYPE) {
            switch (response.getValor()) {
                case 0: answer = context.getResources().getString(R.string.worst); break;
                case 1: answer = context.getResources().getString(R.string.same); break;
                case 2: answer = context.getResources().getString(R.string.better); break;
            }
        }

        return answer;
    }
}

/*
 * Checks the two newest-first comparators behind the history lists: RecordsDateComparator on
 * ApiHealthRecord and QuestionsDateComparator on ApiQuestionResponse, both built from JSON with
 * Gson. The shared DATES include an offset date whose text reads later but whose instant is
 * earlier than the next one, so the expected orders hold only if the comparators compare instants.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.utils;

import static org.junit.Assert.assertEquals;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestionResponse;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The history lists' orders: records and question answers newest first, by instant. */
public class HealthRecordsComparatorsTest {

    private static final Gson GSON = new Gson();
    /**
     * DATES[0] is 23:00 UTC on 27 Nov, half an hour before DATES[1], although its text says 28
     * Nov.
     */
    private static final String[] DATES = {
        "2025-11-28T01:00:00+02:00", // 27 Nov 23:00 UTC
        "2025-11-27T23:30:00+00:00",
        "2025-11-26T09:00:00+00:00"};

    @Test
    public void recordsAndAnswersSortNewestFirst() {
        List<ApiHealthRecord> records = Arrays.asList(
                GSON.fromJson("{\"valor\":\"a\",\"fecha\":\"" + DATES[2] + "\"}", ApiHealthRecord.class),
                GSON.fromJson("{\"valor\":\"b\",\"fecha\":\"" + DATES[0] + "\"}", ApiHealthRecord.class),
                GSON.fromJson("{\"valor\":\"c\",\"fecha\":\"" + DATES[1] + "\"}", ApiHealthRecord.class));
        // Arrays.asList gives a fixed-size list, which still allows sorting in place.
        records.sort(new RecordsDateComparator());
        // Newest first: c (23:30 UTC), b (23:00 UTC), a (26 Nov).
        assertEquals("c b a", records.get(0).getValue() + " " + records.get(1).getValue() + " " + records.get(2).getValue());

        List<ApiQuestionResponse> answers = Arrays.asList(
                GSON.fromJson("{\"valor\":0,\"fecha\":\"" + DATES[0] + "\"}", ApiQuestionResponse.class),
                GSON.fromJson("{\"valor\":1,\"fecha\":\"" + DATES[2] + "\"}", ApiQuestionResponse.class),
                GSON.fromJson("{\"valor\":2,\"fecha\":\"" + DATES[1] + "\"}", ApiQuestionResponse.class));
        answers.sort(new QuestionsDateComparator());
        // The same dates put the answers in the order 2, 0, 1; here valor is a JSON number, not a
        // string.
        assertEquals("2 0 1", answers.get(0).getValor() + " " + answers.get(1).getValor() + " " + answers.get(2).getValor());
    }
}

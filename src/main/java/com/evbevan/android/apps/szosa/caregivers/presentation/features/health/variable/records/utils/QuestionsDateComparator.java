/*
 * Orders question responses newest first. Each getFecha() value is parsed into a Joda DateTime,
 * and the second argument is compared against the first, which reverses the natural ascending date
 * order.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.utils;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiQuestionResponse;

import java.util.Comparator;

import org.joda.time.DateTime;

public class QuestionsDateComparator implements Comparator<ApiQuestionResponse> {
    @Override
    public int compare(ApiQuestionResponse first, ApiQuestionResponse second) {
        return new DateTime(second.getFecha()).toDate().compareTo(new DateTime(first.getFecha()).toDate());
    }
}

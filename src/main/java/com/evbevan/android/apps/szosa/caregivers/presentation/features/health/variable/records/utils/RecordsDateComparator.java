/*
 * Orders health records newest first. Each getDate() value is parsed into a Joda DateTime, and the
 * second argument is compared against the first, so later dates sort ahead of earlier ones.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.utils;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;

import java.util.Comparator;

import org.joda.time.DateTime;

public class RecordsDateComparator implements Comparator<ApiHealthRecord> {
    @Override
    public int compare(ApiHealthRecord first, ApiHealthRecord second) {
        return new DateTime(second.getDate()).toDate().compareTo(new DateTime(first.getDate()).toDate());
    }
}

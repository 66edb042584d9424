/*
 * Sorts health records by date, earliest first: each date is wrapped in a Joda DateTime, turned
 * into a java.util.Date and compared by instant, so dates with different offsets still order by
 * the actual moment.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.utils;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;

import java.util.Comparator;

import org.joda.time.DateTime;

public class ChartDateComparator implements Comparator<ApiHealthRecord> {
    @Override
    public int compare(ApiHealthRecord first, ApiHealthRecord second) {
        return new DateTime(first.getDate()).toDate().compareTo(new DateTime(second.getDate()).toDate());
    }
}

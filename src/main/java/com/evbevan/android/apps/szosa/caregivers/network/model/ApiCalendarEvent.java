package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

/**
 * A calendar entry.
 */
public class ApiCalendarEvent implements Serializable {
}

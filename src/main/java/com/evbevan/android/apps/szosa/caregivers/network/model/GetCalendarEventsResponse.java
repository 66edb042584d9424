/*
 * Fixes ApiResponse's type argument to ApiCalendarEvent[] in a concrete, serializable class.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetCalendarEventsResponse extends ApiResponse<ApiCalendarEvent[]> implements Serializable {

}

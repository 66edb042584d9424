/*
 * Query parameter names, kept as compile-time constants so ApiClient's @Query annotations can use
 * them.
 */
package com.evbevan.android.apps.szosa.caregivers.network.client;

public class QueryParams {
  public static final String HEALTH_RECORD_TYPE = "type";
  public static final String QUESTION_TYPE = "tipo_pregunta";
}

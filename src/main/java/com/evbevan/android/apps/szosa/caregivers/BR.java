/*
 * Holds the data-binding variable ids; only _all, with id 0, is defined.
 */
package com.evbevan.android.apps.szosa.caregivers;

public class BR {
  public static final int _all = 0;
}

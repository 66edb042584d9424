/*
 * A single connectivity check, answered by whichever implementation is bound.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

public interface NetworkStateManager {
    boolean isConnect();
}

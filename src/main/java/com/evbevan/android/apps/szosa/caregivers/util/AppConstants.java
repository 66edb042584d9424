/*
 * App-specific numeric settings on top of the shared Constants, which callers can also reach
 * through this class.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

public class AppConstants extends Constants {
    public static final int RECYCLER_VIEW_ITEM_SPACE = 48;
    public static final int API_RETRY_COUNT = 3;
    public static final int SPLASH_TIMEOUT_SEC = 3000;
}

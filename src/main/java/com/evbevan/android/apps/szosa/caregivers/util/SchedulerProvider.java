/*
 * Supplies RxJava schedulers for background work and for delivery on the main thread.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler backgroundThread();

    Scheduler mainThread();
}

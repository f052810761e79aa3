package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import java.lang.reflect.Field;

/**
 * Reads DefaultAnalyticsCollector's private eventTimes for app.sdk.tasks.TaskAdapter, whose merged
 * lambda hands them with the event flags to AnalyticsListener.onEvents (as the collector does).
 */
public final class AnalyticsCollectorAccess {

    private AnalyticsCollectorAccess() {
    }

    @SuppressWarnings("unchecked")
    public static SparseArray<AnalyticsListener.EventTime> eventTimes(DefaultAnalyticsCollector collector) {
        try {
            Field field = DefaultAnalyticsCollector.class.getDeclaredField("eventTimes");
            field.setAccessible(true);
            return (SparseArray<AnalyticsListener.EventTime>) field.get(collector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

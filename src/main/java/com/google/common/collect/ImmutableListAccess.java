package com.google.common.collect;

/**
 * Reaches the package-private steps of Guava's ImmutableList.Builder that app.sdk.tasks.TaskAdapter
 * has inlined (its track-info lists are built the way the builder builds them).
 */
public final class ImmutableListAccess {

    private ImmutableListAccess() {
    }

    public static int checkNonnegative(int value, String name) {
        return CollectPreconditions.checkNonnegative(value, name);
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        return ImmutableCollection.Builder.expandedCapacity(oldCapacity, minCapacity);
    }

    public static <E> ImmutableList<E> asImmutableList(Object[] elements, int length) {
        return ImmutableList.asImmutableList(elements, length);
    }
}

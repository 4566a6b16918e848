/*
 * Converts long and int arrays to and from their boxed forms, and offers null-tolerant equality
 * and comparison.
 */
package com.cyvozo.lib.common.util;

import java.util.Objects;

public class ArrayUtil {
    public static Long[] boxLongs(long[] primitive) {
        Long[] result = new Long[primitive.length];
        for (int i = 0; i < primitive.length; ++i) {
            result[i] = primitive[i];
        }
        return result;
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static long[] unboxLongs(Long[] wrapped) {
        long[] result = new long[wrapped.length];
        for (int i = 0; i < wrapped.length; ++i) {
            // A null element throws NullPointerException on unboxing, and a null array throws at
            // wrapped.length.
            result[i] = wrapped[i];
        }
        return result;
    }

    public static Integer[] boxInts(int[] primitive) {
        Integer[] result = new Integer[primitive.length];
        for (int i = 0; i < primitive.length; ++i) {
            result[i] = primitive[i];
        }
        return result;
    }

    public static int[] unboxInts(Integer[] wrapped) {
        int[] result = new int[wrapped.length];
        for (int i = 0; i < wrapped.length; ++i) {
            result[i] = wrapped[i];
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <V> int compareNullable(V a, V b) {
        // Null sorts before any non-null value and two nulls are equal; otherwise a must implement
        // Comparable or the cast throws ClassCastException.
        return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : ((Comparable<V>) a).compareTo(b));
    }
}

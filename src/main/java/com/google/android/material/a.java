package com.google.android.material;

/**
 * Static helpers of the project's own code (the DI components and the mediation library), kept
 * under the short name their callers use.
 */
public final class a {
    private a() {
    }

    /** Checks a map entry before it goes into an immutable map. */
    public static void u(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}

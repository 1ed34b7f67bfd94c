/*
 * Exposes two custom permission names as string constants, grouped under a nested permission
 * class.
 */
package com.bratenor.wefi;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.bratenor.wefi.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "com.bratenor.wefi.permission.C2D_MESSAGE";
    }
}

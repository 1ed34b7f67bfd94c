package com.bratenor.behave;

/**
 * Record types as known in Behavior Storage.
 */
public class TRecordType {
    /**
     * Plain int codes starting at 1. These are numbered apart from the TRecType ordinals.
     */
    public static final int EMeasurementRecord       = 1;
    public static final int EEventRecord             = 2;
    public static final int ECellMeasurmentRecord    = 3;
}

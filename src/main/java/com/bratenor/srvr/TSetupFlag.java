package com.bratenor.srvr;

/**
 * Setup flags sent in the register and connect requests; the wire value is the bit index.
 */
public enum TSetupFlag {
    STF_HESSIAN_V10;

    public int FromEnumToInt() {
        return ordinal();
    }
}

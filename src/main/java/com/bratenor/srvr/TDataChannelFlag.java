package com.bratenor.srvr;

/**
 * Data channels the device has (bit index in the connect request's data channel mask).
 */
public enum TDataChannelFlag {
    DCF_WIFI,
    DCF_CELL,
    DCF_WIMAX;

    public int FromEnumToInt() {
        return ordinal();
    }
}

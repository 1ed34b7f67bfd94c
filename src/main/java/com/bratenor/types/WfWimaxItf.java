package com.bratenor.types;

/**
 * A WiMAX connection's data (WfWimaxDataSupplierItf).
 */
public interface WfWimaxItf
{
}

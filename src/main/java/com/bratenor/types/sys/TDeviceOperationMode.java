package com.bratenor.types.sys;

/**
 * Only a parameter type so far; no caller names a value.
 */
public enum TDeviceOperationMode
{
}

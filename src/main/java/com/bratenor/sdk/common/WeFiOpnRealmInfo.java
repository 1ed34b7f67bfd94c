package com.bratenor.sdk.common;

/**
 * One realm of the realm list, passed in onRealmListUpdate.
 */
public class WeFiOpnRealmInfo
{
}

package com.bratenor.sdk.common;

/**
 * One spot preference, passed in onPreferncesListUpdate.
 */
public class WeFiSpotPreference
{
}

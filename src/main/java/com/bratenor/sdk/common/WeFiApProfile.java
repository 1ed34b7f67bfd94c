package com.bratenor.sdk.common;

/**
 * One access-point profile, passed in onProfilesChanged.
 */
public class WeFiApProfile
{
}

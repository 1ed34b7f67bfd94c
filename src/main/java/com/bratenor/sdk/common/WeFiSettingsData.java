package com.bratenor.sdk.common;

/**
 * Payload of a setting change, passed with its SettingsProperties.
 */
public class WeFiSettingsData
{
}

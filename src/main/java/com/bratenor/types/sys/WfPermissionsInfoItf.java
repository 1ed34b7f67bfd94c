package com.bratenor.types.sys;

/**
 * The app's permissions as the behaviour code reaches them (WfBehaveMeta.GetPermissionsInfo).
 */
public interface WfPermissionsInfoItf
{
}

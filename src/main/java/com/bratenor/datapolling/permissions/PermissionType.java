package com.bratenor.datapolling.permissions;

import android.Manifest;

import com.bratenor.infra.permissions.WeFiPermissionMgr;

/**
 * The runtime permissions the app records; each has one bit in a permissions bit flag.
 */
public enum PermissionType
{
	ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 1),
	ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, 1 << 1),
	ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 1 << 2),
	READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, 1 << 3),
	WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1 << 4);

	private final String m_permission;
	private final long m_bit;

	PermissionType(String permission, long bit)
	{
		m_permission = permission;
		m_bit = bit;
	}

	public String permission()
	{
		return m_permission;
	}

	/**
	 * Whether the permission is granted now.
	 */
	public boolean enabled()
	{
		return WeFiPermissionMgr.isGranted(m_permission);
	}

	public boolean isSet(long bitFlag)
	{
		return (bitFlag & m_bit) != 0;
	}
}

package com.bratenor.types.sys;

import com.bratenor.types.hes.TOsCode;

/**
 * The device, its OS and its SIM as the behaviour code reads them (through WfBehaveMeta).
 */
public interface WfDeviceAndOsItf
{
	String GetHomeCarrier();

	String GetSimOperatorId();

	/** The home carrier's PLMN (MCC + MNC). */
	String GetCarrierPlmn();

	String GetManufacturer();

	String GetModel();

	TOsCode GetOsCode();

	String GetOsVersionString();

	/** The device's UEID; may be null. */
	String GetUeid();

	String GetUuid();
}

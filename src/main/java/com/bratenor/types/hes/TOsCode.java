package com.bratenor.types.hes;

/**
 * Operating-system code sent to the server; the wire value is the ordinal.
 */
public enum TOsCode {
	OSC_ANDROID, OSC_IPHONE, OSC_IPOD, OSC_IPAD, OSC_UNKNOWN_APPLE, OSC_SYMBIAN, OSC_WM_PPC, OSC_WM_SMART_PHONE, OSC_PC_LAPTOP, OSC_PC_NETBOOK;

	public int FromEnumToInt() {
		return ordinal();
	}
}

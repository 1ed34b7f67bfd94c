/*
 * Supplies current gateway and DNS server values as ints; WfInternetTester treats 0 as unset.
 */
package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

public interface WfApRealTimeInfoItf extends WfUnknownItf
{
	public abstract int GetGateway();

	public abstract int GetDns1();

	public abstract int GetDns2();

}

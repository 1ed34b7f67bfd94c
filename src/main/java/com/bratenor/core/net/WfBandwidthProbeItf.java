/*
 * Contract for starting a bandwidth measurement over a given connection type.
 */
package com.bratenor.core.net;

import com.bratenor.lang.WfUnknownItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.xcpt.WfException;

public interface WfBandwidthProbeItf extends WfUnknownItf {
	public void Start(TConnType connType, Object platformData) throws WfException;
}

package com.bratenor.core;

import com.bratenor.types.hes.TMapType;

/**
 * A mapped location: latitude, longitude, where it came from and the device id (CNU) that mapped it.
 */
public interface WfLocationItf
{
	double GetLatitude();

	double GetLongitude();

	TMapType GetMapType();

	long GetMapperCnu();
}

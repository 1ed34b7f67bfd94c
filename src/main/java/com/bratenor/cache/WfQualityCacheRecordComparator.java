package com.bratenor.cache;

import java.util.Comparator;

/**
 * Orders quality records by BSSID, bytes compared unsigned.
 */
public class WfQualityCacheRecordComparator implements Comparator<WfQualityCacheRecord>
{
	@Override
	public int compare(WfQualityCacheRecord x, WfQualityCacheRecord y)
	{
		byte[] xb = x.GetBssid();
		byte[] yb = y.GetBssid();
		for (int i = 0; i < 6; ++i)
		{
			int d = (xb[i] & 0xFF) - (yb[i] & 0xFF);
			if (d != 0)
				return d < 0 ? -1 : 1;
		}
		return 0;
	}
}

package com.bratenor.cache;

import java.util.Comparator;

public class WfPublicCacheBssidRecordComparator implements Comparator<WfPublicCacheBssidRecord>
{

	@Override
	public int compare(WfPublicCacheBssidRecord x, WfPublicCacheBssidRecord y)
	{
		// Compare bytes one at a time. Java bytes are signed, so we must convert to unsigned
		byte[] xb = x.GetBssid();
		byte[] yb = y.GetBssid();
		for (int i = 0; i < 6; ++i)
		{
			int v1 = (xb[i] & 0xFF);
			int v2 = (yb[i] & 0xFF);
			if (v1 < v2)
				return -1;
			if (v1 > v2)
				return 1;
		}
		return 0;
	}

}

package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

import java.util.ArrayList;
import java.util.List;

/**
 * The credentials a detection may log in with, read from the captive-connect data supplier when
 * the tester is made. Each entry is {user name, password}.
 */
public class WfLoginData implements WfUnknownItf
{
	private final ArrayList<String[]> mCredentials = new ArrayList<String[]>();

	public static WfLoginData Create(WfCaptiveConnectDataSupplierItf supplier)
	{
		WfLoginData self = new WfLoginData();
		if (supplier != null)
		{
			List<String[]> list = supplier.GetCredentials();
			if (list != null)
			{
				for (String[] c : list)
				{
					if (c != null && c.length >= 2 && c[0] != null && c[1] != null)
						self.mCredentials.add(new String[] { c[0], c[1] });
				}
			}
		}
		return self;
	}

	private WfLoginData()
	{
	}

	public int Size()
	{
		return mCredentials.size();
	}

	public String GetUserName(int ix)
	{
		return mCredentials.get(ix)[0];
	}

	public String GetPassword(int ix)
	{
		return mCredentials.get(ix)[1];
	}
}

package com.bratenor.dtct;

/**
 * Optional behaviours of an internet test, each a bit of the configuration value
 * "/wefi/runtime/policy/srvDtct/test_flags".
 */
public enum TTestFlags
{
	/**
	 * Also load the scripts, style sheets and frames a portal page refers to, as a browser would;
	 * some portals open the network only after they were fetched.
	 */
	TF_SVC_DTCT_LOAD_HTML_EXTERNAL_SOURCES(0x1);

	private final int mBit;

	TTestFlags(int bit)
	{
		mBit = bit;
	}

	public int Bit()
	{
		return mBit;
	}
}

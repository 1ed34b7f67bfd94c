/*
 * Reads and writes user preferences as named fields of one branch configuration key passed to
 * Create. Booleans are stored as Int32 1 or 0 and read through WfConfigWrapper.GetSafeBool with a
 * default, and enum values are stored as strings converted by WfConfEnumStr. The premium field
 * holds a handling name, a comma and the time it was set; a read that finds a deny older than the
 * deny period turns it into CHN_ASK and stores that back.
 */
package com.bratenor.conf.wrap;

import com.bratenor.conf.TConnFilterUser;
import com.bratenor.conf.WfConfEnumStr;
import com.bratenor.conf.WfConfigArrayItf;
import com.bratenor.conf.WfConfigKeyItf;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.types.conf.TSpotHandling;
import com.bratenor.xcpt.WfException;

/**
 * Aggregates user preferences: can connect, spot handling, connection filter
 * etc., stored under a branch configuration key.
 * 
 */
class WfPreferences implements WfPreferencesItf
{
	/**
	 * Key whose fields hold every preference; only Open, Close and the crash-report text check it
	 * for null.
	 */
	private WfConfigKeyItf mBranchTopKey;
	/**
	 * Age, in the units returned by Now, after which a stored CHN_DENY premium handling expires.
	 */
	private long mPremiumDenyPeriod;

	public static WfPreferences Create(WfConfigKeyItf branchTopKey, long premiumDenyPeriod)
	{
		WfPreferences self = new WfPreferences(branchTopKey, premiumDenyPeriod);
		return self;
	}

	@Override
	public void Open() throws WfException
	{
		// Skipping an already open key lets Open be called repeatedly without reopening it.
		if (mBranchTopKey != null && !mBranchTopKey.IsOpen())
			mBranchTopKey.Open();
	}

	@Override
	public void Close()
	{
		if (mBranchTopKey != null && mBranchTopKey.IsOpen())
			mBranchTopKey.Close();
	}

	@Override
	public void SetConnectWifi(boolean value) throws WfException
	{
		mBranchTopKey.SetInt32("connect_wifi", value ? 1 : 0);
	}

	@Override
	public boolean GetConnectWiFi() throws WfException
	{
		return WfConfigWrapper.GetSafeBool(mBranchTopKey, "connect_wifi", true); //Default is true
	}

	@Override
	public void SetConnectCell(boolean value) throws WfException
	{
		mBranchTopKey.SetInt32("connect_cell", value ? 1 : 0);
	}

	@Override
	public boolean GetConnectCell() throws WfException
	{
		return WfConfigWrapper.GetSafeBool(mBranchTopKey, "connect_cell", true);
	}

	@Override
	public WfSpotPreferenceArrayItf GetOrCreateSpotPreferences() throws WfException
	{
		WfSpotPreferenceArrayItf result = null;
		try
		{
			// Creates the spots sub-array only when GetSubArray returns null.
			WfConfigArrayItf array = mBranchTopKey.GetSubArray("spots");
			if (array == null)
				array = mBranchTopKey.CreateSubArray("spots");
			if (array != null)
			{
				WfSpotPreferenceArray spotPreferenceArray = WfSpotPreferenceArray.Create(array);
				result = spotPreferenceArray;
			}
		}
		catch (WfException e)
		{
			// A WfException is logged as a crash report with the key's null and open state, not
			// rethrown, so the caller gets null.
			WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to get spot user-preference array", e, "mBranchTopKey is " + (mBranchTopKey == null ? "Null" : "not Null") + " and is " + (mBranchTopKey != null && mBranchTopKey.IsOpen() ? "open" : "not open"));
		}
		return result;
	}

	@Override
	public TConnFilterUser GetUserConnFilter() throws WfException
	{
		// CFU_SERVER is returned when the field is absent.
		TConnFilterUser connFilter = TConnFilterUser.CFU_SERVER;
		String s = mBranchTopKey.GetString("user_conn_filter");
		if (s != null)
			connFilter = WfConfEnumStr.String2TConnFilterUser(s);
		return connFilter;
	}
	
	@Override
	public void SetUserConnFilter(TConnFilterUser filter) throws WfException
	{
		String stringValue = WfConfEnumStr.TConnFilterUser2String(filter);
		mBranchTopKey.SetString("user_conn_filter", stringValue);
	}

	@Override
	public void SetPremiumHandling(TSpotHandling handling) throws WfException
	{
		String s = WfConfEnumStr.TSpotHandling2String(handling);
		StringBuilder sb = new StringBuilder(s);
		// The value is written as name, comma, current time, the form GetPremiumHandling parses to
		// expire a deny.
		long timestamp = Now();
		String timestampString = Long.toString(timestamp);
		sb.append(',').append(timestampString);
		String value = sb.toString();
		mBranchTopKey.SetString("premium", value);
	}

	@Override
	public TSpotHandling GetPremiumHandling() throws WfException
	{
		String s = GetPremiumHandlingRaw();
		int commaIndex = s.indexOf(',');
		// Rejects no comma (index -1), an empty name (index 0) or nothing after the comma: for
		// "x," the index 1 equals length minus 1.
		if (commaIndex <= 0 || commaIndex >= s.length() - 1)
			throw (WfException)WfLog.LogThrowable("WfPreferences", new WfException("Bad Premium value: \"" + s + "\""));
		String valueStr = s.substring(0, commaIndex);
		TSpotHandling handling = WfConfEnumStr.String2TSpotHandling(valueStr);
		if (handling == TSpotHandling.CHN_DENY)
		{
			String timestampStr = s.substring(commaIndex + 1, s.length());
			// Only a deny has its timestamp parsed; a non-numeric tail makes Long.parseLong throw
			// NumberFormatException, not WfException.
			long timestamp = Long.parseLong(timestampStr);
			long now = Now();
			
			// Example: timestamp 1000, period 5000, now 7000 gives 6000 > 5000, so the deny has
			// expired.
			if (now - timestamp > mPremiumDenyPeriod)
			{
				handling = TSpotHandling.CHN_ASK;
				try
				{
					// Rewriting with the current time keeps the expired deny from being reread; if
					// the write fails the caller still gets CHN_ASK.
					SetPremiumHandling(handling);
				}
				catch (WfException e)
				{
					// Failing to store the reset value is ignored
				}
			}
		}
		return handling;
	}
	
	@Override
	public TSpotHandling GetNonPublicHandling() throws WfException
	{
		return GetSpotHandling("non_public");
	}
	
	@Override
	public void SetNonPublicHandling(TSpotHandling handling) throws WfException
	{
		SetSpotHandling("non_public", handling);
	}
	
	private WfPreferences(WfConfigKeyItf branchTopKey, long premiumDenyPeriod)
	{
		mBranchTopKey = branchTopKey;
		mPremiumDenyPeriod = premiumDenyPeriod;
	}

    @Override
    public boolean GetUserApprovalForAcceptTerms() throws WfException
    {
        return WfConfigWrapper.GetSafeBool(mBranchTopKey, "user_approval_for_accept_terms", false);
    }

	private TSpotHandling GetSpotHandling(String fieldName) throws WfException
	{
		// Absent fields yield CHN_DENY, so non-public handling is deny until set.
		TSpotHandling handling = TSpotHandling.CHN_DENY;
		String s = mBranchTopKey.GetString(fieldName);
		if (s != null)
			handling = WfConfEnumStr.String2TSpotHandling(s);
		return handling;
	}

	private void SetSpotHandling(String fieldName, TSpotHandling handling) throws WfException
	{
		String s = WfConfEnumStr.TSpotHandling2String(handling);
		mBranchTopKey.SetString(fieldName, s);
	}

	private String GetPremiumHandlingRaw() throws WfException
	{
		// The default "ask,0" passes the format check in GetPremiumHandling; its zero timestamp is
		// parsed only for a deny.
		StringBuilder sb = new StringBuilder("ask");
		sb.append(',').append('0');
		String defaultValue = sb.toString();
		String s = WfConfigWrapper.GetSafeString(mBranchTopKey, "premium", defaultValue);
		return s;
	}
	
	private long Now() throws WfException
	{
		TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
		long now = timeFactory.LocalTime();
		return now;
	}
}

/*
 * Declares the preference operations WfPreferences implements: opening and closing the backing
 * store, connect-over-Wi-Fi and cellular flags, a terms-approval flag, the spot preference array,
 * the user connection filter, and premium and non-public spot handling.
 */
package com.bratenor.conf.wrap;

import com.bratenor.conf.TConnFilterUser;
import com.bratenor.lang.WfUnknownItf;
import com.bratenor.types.conf.TSpotHandling;
import com.bratenor.xcpt.WfException;

/**
 * Aggregates user preferences: can connect, spot handling, connection filter
 * etc.
 * 
 */
public interface WfPreferencesItf extends WfUnknownItf
{
	public void Open() throws WfException;

	public void Close();

	public void SetConnectWifi(boolean value) throws WfException;

	public boolean GetConnectWiFi() throws WfException;

	public void SetConnectCell(boolean value) throws WfException;

	public boolean GetConnectCell() throws WfException;

	public boolean GetUserApprovalForAcceptTerms() throws WfException;

	public WfSpotPreferenceArrayItf GetOrCreateSpotPreferences() throws WfException;
	
	public TConnFilterUser GetUserConnFilter() throws WfException;
	
	public void SetUserConnFilter(TConnFilterUser f) throws WfException;
	
	public void SetPremiumHandling(TSpotHandling handling) throws WfException;

	/**
	 * In WfPreferences a deny older than its deny period is returned as CHN_ASK.
	 */
	public TSpotHandling GetPremiumHandling() throws WfException;
	
	public TSpotHandling GetNonPublicHandling() throws WfException;
	
	public void SetNonPublicHandling(TSpotHandling handling) throws WfException;
}

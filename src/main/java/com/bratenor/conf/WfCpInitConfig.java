/*
 * Loads the configuration branches under /wefi in a fixed order: install params, general, premium,
 * white, preferences, runtime and confidential. Each branch goes through LoadFileSupplier, which
 * reuses a supplier already registered at that path or creates a file-backed one and registers it.
 * A Verify method then opens the returned key, creates missing child nodes, writes defaults over
 * missing or out-of-range values, and closes the keys it opened in a finally block. Preferences
 * come after install params because their defaults are read from the install-params interface. The
 * instance field mFoundHomeSite carries state from IsSiteOk back to VerifyInternetSites.
 */
package com.bratenor.conf;

import com.bratenor.conf.wrap.WfConfigWrapperItf;
import com.bratenor.conf.wrap.WfInstallParamsItf;
import com.bratenor.conf.wrap.WfPreferencesItf;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.file.FileFactoryItf;
import com.bratenor.file.FileGlobals;
import com.bratenor.file.FileMgrItf;
import com.bratenor.file.ReadFileItf;
import com.bratenor.file.TEncType;
import com.bratenor.lang.WfStringAdapter;
import com.bratenor.lang.WfUnknownItf;
import com.bratenor.logger.WfLog;
import com.bratenor.types.conf.TSpotHandling;
import com.bratenor.types.hes.TConnFilter;
import com.bratenor.xcpt.WfException;

import java.io.IOException;
import java.util.ArrayList;

class WfCpInitConfig implements WfUnknownItf
{
// --- Const

	private static final String mModule = "WfConfig";

	/**
	 * Builds a fresh instance for each call, so mFoundHomeSite starts false on every load; isSsl
	 * is passed only to the WfHttpUtils helpers that build default URLs.
	 */
	public static void LoadBranches(WfConfigItf cfg, WfConfigNotifyItf ntif, String WefiRootDir, boolean isSsl) throws WfException
	{
		WfCpInitConfig init = new WfCpInitConfig(cfg, ntif, WefiRootDir);
		init.DoLoadBranches(isSsl);
	}
	
	private WfCpInitConfig(WfConfigItf d2cfg, WfConfigNotifyItf d2np, String WefiRootDir)
	{
		mConfigItf = d2cfg;
		mConfigNotifyItf = d2np;
		mWefiRootDir = WefiRootDir;
	}
	
	private void DoLoadBranches(boolean isSsl) throws WfException
	{
		// err is reassigned before each step so the catch block can log which branch was loading
		// when a WfException escaped; other exception types propagate without this log line.
		String err = "";
		
		try
		{
			err = "Install params";
			LoadInstallParamsData();
			
			err = "General";		
			LoadGeneralData();

			err = "Premium";
			LoadPremiumData();
			
			err = "White";
			LoadWhiteData();
			
			err = "Preference";
			LoadPreferencesData();
			
			err = "Runtime";
			LoadRuntimeData(isSsl);
			
			err = "Confidential";
			LoadWeFiParams();
		}
		catch (WfException wex)
		{
			LogConfigError(err);
			// The exception is passed through WfLog.LogThrowable and cast back so callers still
			// receive a WfException.
			throw (WfException) WfLog.LogThrowable("WfCpInitConfig", wex);
		}
	}
	
	private static void LogConfigError(String err)
	{
		// The error line is written only when the log level is 1 or higher.
		if (WfLog.mLevel >= 1)
			WfLog.Err(mModule, new StringBuilder("Got exception while trying to load configuration [").append(err).append("]"));
	}

	private void LoadWeFiParams() throws WfException
	{
		String 			lpc = "/wefi/confidential";
		String 			lfname = "wefi_params.bin";
		// The confidential branch only has to carry "cnc", defaulted to 0 when it is missing.
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);

		VerifyWeFiParams(key);
	}
	
	private void LoadRuntimeData(boolean isSsl) throws WfException
	{
		String 			lpc = "/wefi/runtime";
		String 			lfname = "runtime.ini";
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);

		VerifyRuntimeData(key, isSsl);
	}
	
	private void LoadPreferencesData() throws WfException
	{
		String 			lpc = "/wefi/preferences";
		String 			lfname = "preferences.ini";
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);

		VerifyPreferencesData(key);
	}
	
	private void LoadInstallParamsData() throws WfException
	{
		String	 		lpc = "/wefi/install_params";
		String	 		lfname = "install_params.ini";	
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);

		VerifyInstallParamsData(key);
	}
	
	private void LoadPremiumData() throws WfException
	{
		// When the premium file fails the size check, the whole branch is skipped, so no supplier
		// is registered for /wefi/premium.
		if (ValidPremiumFile())
		{
			String	 		lpc = "/wefi/premium";
			String	 		lfname = "premium.bin";
			// Premium is the only branch read with AES_CBC_PKCS5; every other branch uses PLAIN.
			WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.AES_CBC_PKCS5);

			VerifyPremiumData(key);
		}	
	}
	
	// The premium file is only considered valid if it is larger than 128 bytes
	private boolean ValidPremiumFile() throws WfException
	{
		FileFactoryItf 	ff = FileGlobals.GetFactory();
		FileMgrItf 		fm = null;
		ReadFileItf		sf = null;
		boolean			valid = false;
		
		try
		{
			fm = ff.CreateFileMgr();
			fm.Open();
			StringBuilder lf = new StringBuilder(mWefiRootDir);
			// The file name is appended to the root directory with no separator added, so the path
			// checked is exactly the root string followed by "premium.bin".
			lf.append("premium.bin");
			String lfn = lf.toString();
			if (fm.FileExists(lfn))
			{
				sf = fm.AllocateReadFile();
				sf.Open(lfn);
				// The comparison is strict: a 128-byte file is rejected and a 129-byte file is
				// accepted; a missing file also leaves valid false.
				if (sf.GetSize() > 128)
					valid = true;
			}
		}
		catch (IOException ex2)
		{
			// An unreadable file keeps the current result
		}
		finally
		{
			// Runs even when Open or GetSize throws, so the read file and the manager are both
			// released.
			Close(fm, sf);
		}
		
		return valid;					
	}

	/**
	 * An IOException from closing the read file is swallowed so that the file manager is still
	 * closed afterwards.
	 */
	private static void Close(FileMgrItf fm, ReadFileItf sf)
	{
		if (sf != null)
		{
			try 
			{
				sf.Close();
			} 
			catch (IOException e) 
			{
			}
		}
		if (fm != null)
			fm.Close();
	}
	
	private void LoadWhiteData() throws WfException
	{
		
		String	 		lpc = "/wefi/white";
		String	 		lfname = "white.bin";
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);
		
		VerifyWhiteData(key);
	}
	
	private void LoadGeneralData() throws WfException
	{
		String 			lpc = "/wefi/general";
		String 			lfname = "general.ini";
		WfConfigKeyItf 	key = LoadFileSupplier(lpc, lfname, TEncType.PLAIN);

		VerifyGeneralData(key);
	}
	
	private WfConfigKeyItf LoadFileSupplier(String lpc, 
							                String lfname, 
							                TEncType enc) throws WfException
	{
		WfConfigKeyItf	itf = null;
		
		// A supplier already registered at the path is reused, so a repeated load does not read
		// the file again.
		if (mConfigItf.HasSupplier(lpc))
		{
			itf = mConfigItf.GetItemByAbsolutePath(lpc);
		}
		else
		{
			WfFileConfigSupplier fcs = null;
			try 
			{
				fcs = WfFileConfigSupplier.Create(mConfigItf, mConfigNotifyItf, mWefiRootDir, lfname, lpc, enc);
			} 
			catch (IOException e) 
			{
				// An IOException from creating the supplier is logged and rethrown as a
				// WfException, which DoLoadBranches then tags with the branch name.
				throw (WfException) WfLog.LogThrowable("WfCpInitConfig", new WfException("Failed to load config file: " + e.toString()));
			}
			itf = fcs;
			// Registering the supplier here is what lets a later call with the same path take the
			// HasSupplier branch.
			mConfigItf.AddSupplier(lpc, itf);
		}
		
		return itf;
	}
	
// --- Fields	

	private WfConfigItf mConfigItf;
	private WfConfigNotifyItf mConfigNotifyItf;
	private String mWefiRootDir;
	/**
	 * Set by IsSiteOk when any site carries a non-empty body; VerifyInternetSites reads it once
	 * all sites have been checked.
	 */
	private boolean	mFoundHomeSite;
	
// --- Ops	

	private void VerifyRuntimeData(WfConfigKeyItf topKey, boolean isSsl) throws WfException
	{
		WfConfigKeyItf serverTalkKey = null;
		WfConfigKeyItf inetTestKey = null;
		WfConfigKeyItf connFilterKey = null;
		WfConfigKeyItf wifiPolicyKey = null;
		WfConfigArrayItf arr = null;
		WfConfigKeyItf opnKey = null;
		WfConfigKeyItf localTopKey = null;
		
		try
		{
			localTopKey = topKey;
			arr = null;
			localTopKey.Open();
			
			// Accepts 180000 to 600000 inclusive; for example, a stored 100000 or a missing value
			// becomes 570000, while 600000 is kept.
			VerifyInt32Item(localTopKey, "session_grace",
					180000,
					600000,
					570000);

			serverTalkKey = VerifyChildNode(localTopKey, "server_talk");
			serverTalkKey.Open();
			{
				// The default has to be computed first, because it may consume and remove the
				// legacy top-level value before "interval" is checked.
				long defInterval = ServerTalkerDefaultInterval(localTopKey);
				VerifyInt64Item(serverTalkKey, "interval",
						defInterval);				
				VerifyInt32Item(serverTalkKey, "talk_always", 0);
			}
			
			{
				// These URLs are only written when the items are missing; an existing value, even
				// an empty string, is kept.
				String defBandwidthUrl = WfHttpUtils.ReplaceHostAndBuildUrlBySecurity("cdn-download.poc.vendor.example",
        		                                                                      "cell_bigfile.bin", isSsl);
				String defLatencyHost = WfHttpUtils.EditUrlBySecurity("cdn-test.poc.vendor.example", isSsl);
				
				VerifyStringItem(localTopKey, "bandwidth_url_cell", defBandwidthUrl);
				VerifyStringItem(localTopKey, "bandwidth_url_wifi", defBandwidthUrl);
				VerifyStringItem(localTopKey, "latency_host", defLatencyHost);
			}
						
			inetTestKey = VerifyChildNode(localTopKey, "inet_test");
			inetTestKey.Open();
			{
				VerifyChildNode(inetTestKey, "sites");
				// VerifyChildNode only guarantees a sub-key named "sites"; GetSubArray can still
				// return null, which aborts the runtime branch.
				arr = inetTestKey.GetSubArray("sites");
				if (arr == null)
				{
					throw (WfException) WfLog.LogThrowable("WfCpInitConfig", new WfException("the sites configuration key is missing"));
				}
				arr.Open();
				VerifyInternetSites(arr, isSsl);
			}
			
			connFilterKey = VerifyChildNode(localTopKey, "conn_filter");
			connFilterKey.Open();
			// In the runtime branch the "server" item must be opn, wespot or favorite, and it
			// falls back to the string for CFR_WESPOT.
			VerifyConnFilterUserValue(connFilterKey, TConnFilter.CFR_WESPOT);
			
			// The Wi-Fi policy key is reached by absolute path, /wefi/runtime/policy/wifi, rather
			// than as a child of the top key.
			wifiPolicyKey = mConfigItf.CreateByAbsolutePath(WiFiPolicyPath());
			wifiPolicyKey.Open();
			VerifyInt32Item(wifiPolicyKey, "rssi_min", -1000, 1000, -120);
			VerifyInt32Item(wifiPolicyKey, "rssi_max", -1000, 1000, 100);

			opnKey = VerifyChildNode(localTopKey, "opn");
			opnKey.Open();
			VerifyChildNode(opnKey, "realms");
		}
		finally
		{
			// Closes the sites array first and the top key last; the helpers skip any key that was
			// never assigned.
			CloseKeys(arr, serverTalkKey, inetTestKey, connFilterKey, wifiPolicyKey, opnKey, localTopKey);			
		}
	}

	// A legacy top-level interval value, if present, is moved into the server_talk default
	private long ServerTalkerDefaultInterval(WfConfigKeyItf localTopKey) throws WfException 
	{
		// With no legacy value the default is 180000. A legacy value of 300000 is removed and
		// returned, so it only takes effect if server_talk has no "interval" of its own; otherwise
		// it is dropped.
		Long val64 = localTopKey.GetInt64("server_talk_interval");
		long res;
		if (val64 == null)
			res = 180000L;
		else
		{
			localTopKey.RemoveValue("server_talk_interval");
			res = val64.longValue();
		}
		return res;
	}

	private static String WiFiPolicyPath()
	{
		StringBuilder sb = new StringBuilder("/wefi/runtime");
		sb.append('/').append("policy");
		sb.append('/').append("wifi");
		return sb.toString();
	}

	// Any invalid site, or no site with a body check, resets the list to the default
	private void VerifyInternetSites(WfConfigArrayItf arr, boolean isSsl) throws WfException
	{
		WfConfigKeyItf	key;
		boolean			ok = true;
		
		// An empty list, any invalid site, or a list with no site carrying a body is replaced by
		// the single default site. For example, two valid header-only sites are still replaced,
		// because neither sets mFoundHomeSite.
		int size = arr.Size();
		if (size < 1)
		{
			CreateDefaultSitesConfiguration(arr, isSsl);
		}
		else
		{
			for (int ix = 0; ix < size; ++ix)
			{
				key = arr.GetItem(ix);
				ok = VerifySingleSite(key);
				if (ok == false)
				{
					CreateDefaultSitesConfiguration(arr, isSsl);
					// The loop stops after a reset because the array now holds only the default
					// entry, and ok stays false so the check below is skipped.
					break;
				}
			}
			if (ok && mFoundHomeSite == false)
				CreateDefaultSitesConfiguration(arr, isSsl);
		}
	}

	private boolean VerifySingleSite(WfConfigKeyItf key)
	{
		boolean ok = false;
		WfConfigKeyItf localKey = key;
		
		try
		{
			// A WfException from Open or from any read marks the site invalid instead of aborting
			// the load; the key is closed either way.
			localKey.Open();
			ok = IsSiteOk(localKey);
		}
		catch (WfException ex2)
		{
			ok = false;
		}
		finally
		{
			Close(localKey);
		}
		
		return ok;
	}

	private boolean IsSiteOk(WfConfigKeyItf localKey) throws WfException
	{
		boolean ok = false;
		// A site needs a non-empty name and url. It then passes either with a non-empty body,
		// which marks it as a home site, or with both header_name and header_value non-empty.
		if (VerifyStringItemExists(localKey, "name") && VerifyStringItemExists(localKey, "url"))
		{
			if (VerifyStringItemExists(localKey, "body"))
			{
				mFoundHomeSite = true;
				ok = true;
			}
			else
			{
				if (VerifyStringItemExists(localKey, "header_name") && VerifyStringItemExists(localKey, "header_value"))
				{
					ok = true;
				}
			}
		}
		return ok;
	}
	
	private void CreateDefaultSitesConfiguration(WfConfigArrayItf arr, boolean isSsl) throws WfException
	{
		WfConfigKeyItf localKey = null;
		WfConfigKeyItf key = null;
		// The array is cleared before the single default entry is added, and that entry has a body
		// so it passes the home-site rule.
		arr.RemoveAll();
		try
		{
			key = arr.AddItem();
			localKey = key;
			localKey.Open();
			localKey.SetString("name", "Vendor CDN");
			localKey.SetString("url", WfHttpUtils.ReplaceHostAndBuildUrlBySecurity("cdn-test.vendor.example", 
																				   "test.html", isSsl));
			localKey.SetString("body", "makat shemesh 4");
		}
		finally
		{
			Close(localKey);
		}
	}

	private void VerifyWeFiParams(WfConfigKeyItf key) throws WfException
	{
		WfConfigKeyItf localKey = key;
		
		try
		{
			localKey.Open();
			
			VerifyInt64Item(localKey, "cnc", 0);
		}
		finally
		{
			Close(localKey);
		}
	}

	private void VerifyPreferencesData(WfConfigKeyItf key) throws WfException
	{
	
		WfInstallParamsItf 	ihp = null;
		WfPreferencesItf 	pi = null;
		WfConfigKeyItf 		localKey = key;
		
		try
		{
			WfConfigWrapperItf ww = mConfigItf.GetWrapper();
		
			// The three defaults are copied out and the install-params interface is closed before
			// the preferences key is opened.
			ihp = ww.GetInstallParams();
			ihp.Open();

			TConnFilterUser 	defCfu = ihp.GetDefaultConnFilterUser();
			TSpotHandling		defPrem = ihp.GetPremiumHandling();
			TSpotHandling 		defNp = ihp.GetNonPublicHandling();
			ihp.Close();
			ihp = null;

			localKey.Open();
			// Booleans are stored as 0 or 1; any other stored number, such as 2, is reset to the
			// default, here 1.
			VerifyBooleanValue(localKey, "connect_wifi", true);
			VerifyBooleanValue(localKey, "connect_cell", true);
			VerifyConnFilterUserValue(localKey, defCfu);
			VerifyNonPublicHandlingField(localKey, defNp);
			VerifyChildNode(localKey, "spots");
			localKey.Close();
			// Keys closed early are set to null so the finally block only closes what is still
			// open.
			localKey = null;
			
			pi = ww.GetPreferencesConfig();
			pi.Open();
			// Premium handling is checked through the preferences interface rather than the raw
			// key.
			VerifyPremiumHandling(pi, defPrem);			
		}
		finally
		{
			Close(ihp, pi, localKey);
		}
	}

	private void VerifyInstallParamsData(WfConfigKeyItf key) throws WfException
	{
		WfConfigKeyItf localKey = key;
		
		try
		{
			localKey.Open();
			// The install-params defaults are CFU_NONE for the user filter, CHN_CONNECT for
			// premium and CHN_DENY for non-public spots.
			VerifyConnFilterUserValue(localKey, TConnFilterUser.CFU_NONE);
			VerifyPremiumHandlingField(localKey, TSpotHandling.CHN_CONNECT);
			VerifyNonPublicHandlingField(localKey, TSpotHandling.CHN_DENY);
			VerifyChildNode(localKey, "premium_list");
		}
		finally
		{
			Close(localKey);
		}
	}

	private void VerifyPremiumData(WfConfigKeyItf key) throws WfException
	{
		WfConfigKeyItf localKey = key;
		
		try
		{
			localKey.Open();
			VerifyChildNode(localKey, "providers");
		}	
		finally
		{
			Close(localKey);
		}
	}
	
	private void VerifyWhiteData(WfConfigKeyItf key) throws WfException
	{
		WfConfigKeyItf localKey = key;
		
		try
		{
			localKey.Open();
			VerifyChildNode(localKey, "list");
		}	
		finally
		{
			Close(localKey);
		}	
	}
	
	/**
	 * This overload guards the "server" item with TConnFilter values, while the one below guards
	 * "user_conn_filter" with TConnFilterUser values.
	 */
	private void VerifyConnFilterUserValue(WfConfigKeyItf localKey, TConnFilter defValue) 
									  	throws WfException
	{
		ArrayList<WfStringAdapter> validValues = new ArrayList<WfStringAdapter>();
		validValues.add(WfStringAdapter.Create("opn"));
		validValues.add(WfStringAdapter.Create("wespot"));
		validValues.add(WfStringAdapter.Create("favorite"));
		VerifyStringItemValues(localKey, "server", validValues, WfConfEnumStr.TConnFilter2String(defValue));
	}

	private void VerifyConnFilterUserValue(WfConfigKeyItf localKey, TConnFilterUser defValue) 
									   throws WfException
	{
		ArrayList<WfStringAdapter> validValues = new ArrayList<WfStringAdapter>();
		validValues.add(WfStringAdapter.Create("none"));
		validValues.add(WfStringAdapter.Create("server"));
		VerifyStringItemValues(localKey, "user_conn_filter", validValues, WfConfEnumStr.TConnFilterUser2String(defValue));
	}

	private void VerifyPremiumHandlingField(WfConfigKeyItf localKey, TSpotHandling defValue) 
											throws WfException
	{
		VerifySpotHandlingField(localKey, "premium", defValue);
	}

	private void VerifyNonPublicHandlingField(WfConfigKeyItf localKey, TSpotHandling defValue) 
			throws WfException
	{
		VerifySpotHandlingField(localKey, "non_public", defValue);
	}

	private void VerifySpotHandlingField(WfConfigKeyItf localKey, 
										 String itemName, TSpotHandling defValue) 
										 throws WfException
	{
		ArrayList<WfStringAdapter> validValues = SpotHandlingValidValues();
		VerifyStringItemValues(localKey, itemName, validValues, WfConfEnumStr.TSpotHandling2String(defValue));
	}

	private void VerifyPremiumHandling(WfPreferencesItf pi, TSpotHandling defValue) throws WfException
	{
		boolean exists = true;
		
		try
		{
			// Any WfException from the getter is treated as a missing value, and the default is
			// then written.
			pi.GetPremiumHandling();
		}
		catch (WfException ex)
		{
			exists = false;
		}
		if (exists == false)
			pi.SetPremiumHandling(defValue);
	}

	private ArrayList<WfStringAdapter> SpotHandlingValidValues()
	{
		ArrayList<WfStringAdapter> validValues = new ArrayList<WfStringAdapter>();
		// Shared by the premium and non_public items, whose stored strings must be connect, deny
		// or ask.
		validValues.add(WfStringAdapter.Create("connect"));
		validValues.add(WfStringAdapter.Create("deny"));
		validValues.add(WfStringAdapter.Create("ask"));
		return validValues;
	}
	
	private void VerifyGeneralData(WfConfigKeyItf key) throws WfException
	{
		WfConfigKeyItf localKey2 = null;
		WfConfigKeyItf localKey = key;
		String key2 = "default_server";
		
		try
		{
			localKey.Open();
			
			// Only missing items get defaults here: 0 for the skip value and 15000 for the
			// duration.
			VerifyInt64Item(localKey, "bandwidth_skip", 0);
			VerifyInt64Item(localKey, "bandwidth_duration", 15000);
			
			// Same get-or-create step as VerifyChildNode, but the sub-key is opened here because
			// its items are then verified.
			localKey2 = localKey.GetSub(key2);
			if (localKey2 == null)
			{
				localKey2 = localKey.CreateSub(key2);
			}
			
			localKey2.Open(); 
			{
				VerifyStringItem(localKey2, "host", "clients.consumer.vendor.example");
				VerifyStringItem(localKey2, "path", "/remoting/HessianService");
			}
		}	
		finally
		{
			CloseKeys(localKey, localKey2);
		}
	}
	
	/**
	 * Without a range, any stored number is kept; only a missing value gets the default.
	 */
	private static void VerifyInt32Item(WfConfigKeyItf key, String itemName, int defValue) throws WfException
	{
		Integer 		val = key.GetInt32(itemName);
		
		if (val == null)
		{
			key.SetInt32(itemName, defValue);
		}
	}
	
	private static void VerifyInt32Item(WfConfigKeyItf key, 
			                         	String itemName, 
			                         	int valueFrom, 
			                         	int valueTo,
			                         	int defValue) throws WfException
	{
		Integer 		val = key.GetInt32(itemName);
		
		// Both bounds are inclusive; a value equal to valueFrom or valueTo is kept.
		if ((val == null) ||
		    (val.intValue() < valueFrom) ||
		    (val.intValue() > valueTo))
		{
			key.SetInt32(itemName, defValue);
		}
	}
	
	private static void VerifyInt64Item(WfConfigKeyItf key, String itemName, long defValue) throws WfException
	{
		Long val = key.GetInt64(itemName);
		
		if (val == null)
		{
			key.SetInt64(itemName, defValue);
		}
	}
	
	private static void VerifyBooleanValue(WfConfigKeyItf key, String itemName, boolean defValue)
									       throws WfException
	{
		int iDefValue = defValue ? 1 : 0;
		VerifyInt32Item(key, itemName, 0, 1, iDefValue);
	}
	
	private static void VerifyStringItem(WfConfigKeyItf key, String itemName, String defValue) throws WfException
	{
		// Only a missing string gets the default; an empty string counts as present.
		String s = key.GetString(itemName);
		if (s == null)
		{
			key.SetString(itemName, defValue);
		}
	}
	
	private static boolean VerifyStringItemExists(WfConfigKeyItf key, String itemName) throws WfException
	{
		String s = key.GetString(itemName);
		// Unlike VerifyStringItem, an empty string here counts as absent.
		return (s != null) && !s.equals("");
	}
	
	private static void VerifyStringItemValues(WfConfigKeyItf key, String itemName, 
											   ArrayList<WfStringAdapter> validValues, String defValue) 
											   throws WfException
	{
		// The default is checked before the key is touched, so an enum-to-string mapping outside
		// the allowed list throws and writes nothing.
		if (MatchAgainstValues(defValue, validValues) == false)
			throw (WfException) WfLog.LogThrowable("WfCpInitConfig", new WfException("Default value \"" + defValue + "\" is invalid"));		
		
		String val = key.GetString(itemName);
		
		// The comparison is an exact, case-sensitive match; for example, "Connect" is replaced by
		// the default.
		if ((val == null) || (!MatchAgainstValues(val, validValues)))
			key.SetString(itemName, defValue);
	}
	
	private static WfConfigKeyItf VerifyChildNode(WfConfigKeyItf key, String subName) throws WfException
	{
		WfConfigKeyItf localKey = null;
		
		// Returns an existing or newly created sub-key without opening it. Callers that use it
		// must Open and Close it, and callers that only need the node to exist ignore the result.
		localKey = key.GetSub(subName);
		if (localKey == null)
		{
			localKey = key.CreateSub(subName);
		}
		return localKey;
	}

	/**
	 * Linear scan with String.equals, so a null value or an empty list gives false.
	 */
	private static boolean MatchAgainstValues(String value, ArrayList<WfStringAdapter> validValues)
	{
		int n = validValues.size();
		boolean match = false;
		
		for (int ix = 0; ix < n; ++ix)
		{
			WfStringAdapter sa = validValues.get(ix);
			String v = sa.GetValue();
			match = v.equals(value);
			if (match)
				break;
		}
		return match;
	}

	private static void CloseKeys(WfConfigKeyItf localKey, WfConfigKeyItf localKey2)
	{
		// Each argument is closed only if it is non-null.
		Close(localKey);
		Close(localKey2);
	}

	private static void CloseKeys(WfConfigArrayItf arr, WfConfigKeyItf serverTalkKey,
			WfConfigKeyItf inetTestKey, WfConfigKeyItf connFilterKey,
			WfConfigKeyItf wifiPolicyKey, WfConfigKeyItf opnKey, WfConfigKeyItf key) 
	{
		// The array is closed before the keys, in the same order the parameters are listed.
		CloseArray(arr);
		Close(serverTalkKey);
		Close(inetTestKey);
		Close(connFilterKey);
		Close(wifiPolicyKey);
		Close(opnKey);
		Close(key);
	}

	private static void Close(WfInstallParamsItf ihp, WfPreferencesItf pi, WfConfigKeyItf localKey)
	{
		// Each resource is closed only if it is non-null, which lets the preferences code null out
		// what it has already closed.
		if (ihp != null)
			ihp.Close();
		if (pi != null)
			pi.Close();
		Close(localKey);
	}

	private static void Close(WfConfigKeyItf localKey)
	{
		if (localKey != null)
			localKey.Close();
	}
	
	private static void CloseArray(WfConfigArrayItf arr)
	{
		if (arr != null)
			arr.Close();
	}
	
}

package com.bratenor.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bratenor.infra.Prefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiUtil;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;

import java.util.ArrayList;
import java.util.Locale;

/**
 * UI preferences stored in the file named by WeFiUtil.getGuiPrefsFileName(). Every getter falls
 * back to the matching WeFiPrefsDefaults value when the key is absent.
 */
public class GuiPrefs extends Prefs implements IGuiPrefs{
	private static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
	/**
	 * Created lazily by getInstance() with no synchronization. The instance built in the static
	 * block is a separate object and is never stored here.
	 */
	private static IGuiPrefs m_unique;
    /**
     * Shared by all instances and filled only in the static block. It is null when no SSIDs are
     * configured.
     */
    private static ArrayList<String> s_betterCellMessageSsidsList;
    /**
     * Held in memory only, so it is null until set and is lost on restart.
     */
    private String m_crashServerUrl = null;
	
	static {
		try {
			GuiPrefs p = new GuiPrefs();
			String prefFileName = WeFiUtil.getGuiPrefsFileName();
			// The old preference file is copied to the new name first, so the reads below see the
			// migrated values.
			SingleWeFiApp.getInstance().copyOldPreferenceToNewFile(prefFileName + ".xml");
			
			// Each getter returns the stored value or the default, and the setter writes it back.
			// Every key then holds an explicit value, and a later change to a default no longer
			// affects a key already written. Example: an absent key whose default is true is
			// stored as true.
			p.setEnableFeedbackMenu(p.getEnableFeedbackMenu());
			p.setShowDiagnosticSettings(p.getShowDiagnosticSettings());
			p.setShowDiagnosticForeverDuration(p.getShowDiagnosticForeverDuration());
			p.setShowSoundCheckbox(p.getShowSoundCheckbox());
			p.setShowWiFiOnStartupSettings(p.getShowWiFiOnStartupSettings());
			p.setShowWiFiSleepPolicySettings(p.getShowWiFiSleepPolicySettings());
			p.setEULAExtendedAgreement(p.getEULAExtendedAgreement());
			p.setShowNotificationPref(p.getShowNotificationPref());
			p.setShowScoreboard(p.getShowScoreboard());
			p.setShowOpenNetworksPref(p.getShowOpenNetworksPref());
			p.setShowWefiOnStartup(p.getShowWefiOnStartup());
			p.setShowAutomaticWiFi(p.getShowAutomaticWiFi());
			p.setShowBlacklistedNetworks(p.getShowBlacklistedNetworks());
			p.setShowNotificationsSettings(p.getShowNotificationsSettings());
			p.setShowDistanceUnits(p.getShowDistanceUnits());
            p.setShowSuspendBatteryOptimization(p.getShowSuspendBatteryOptimization());
            p.setShowSplashScreen(p.getShowSplashScreen());
			p.setPrimaryActivity(p.getPrimaryActivity());
			p.setHomeNextActivity(p.getHomeNextActivity());
			p.setFindWifiNextActivity(p.getFindWifiNextActivity());
			p.setSpotsNextActivity(p.getSpotsNextActivity());
			p.setEnableSpotsList(p.getEnableSpotsList());
			p.setEnableBlacklist(p.getEnableBlacklist());
			p.setTutorialVersion(p.getTutorialVersion());
			p.setShowSpotsList(p.getShowSpotsList());
			p.setTutorialHasBeenShown(p.getTutorialHasBeenShown());
            p.setDistanceUnits(p.getDistanceUnits());
            p.setShowManagedConnections(p.getShowManagedConnections());
            p.setUseCaptiveBrowserActivity(p.getUseCaptiveBrowserActivity());
            p.setHideOptimizeBatteryToast(p.getHideOptimizeBatteryToast());
            p.setBetterCellMessageSsids(p.getBetterCellMessageSsids());
            // Must come after setBetterCellMessageSsids so the cached list is built from the value
            // just persisted.
            p.setBetterCellMessageSsidsList();

        } catch (Exception e) {
			LOG.e(Log.getStackTraceString(e));
		}
	}

	/**
	 * Requires SingleWeFiApp to be initialized, because its application context backs the
	 * preference store.
	 */
	private GuiPrefs() {
		super(SingleWeFiApp.getInstance().App());
	}
	private GuiPrefs(Context ctx) {
		super(ctx);
	}

	/**
	 * Not synchronized, so concurrent first calls may each construct an instance.
	 */
	public static IGuiPrefs getInstance()
	{
		if(m_unique == null)
		{
			m_unique = new GuiPrefs();
			LOG.i("GuiPrefs instance created");

		}

		return m_unique;
	}

	public void setEnableFeedbackMenu(boolean newVal)
	{
		setBoolean(WeFiPrefsDefaults.ui_getEnableFeedbackMenuKey(), newVal);
	}

    @Override
    public boolean getEnableFeedbackMenu() //has to be public!!!
    {
        return getBoolean(WeFiPrefsDefaults.ui_getEnableFeedbackMenuKey(), WeFiPrefsDefaults.getInstance().ui_getEnableFeedbackMenu());
    }

	@Override
	public boolean getShowDiagnosticSettings()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowDiagnosticSettingsKey(), WeFiPrefsDefaults.getInstance().ui_getShowDiagnosticSettings());
	}

	private void setShowDiagnosticSettings(boolean isShow)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowDiagnosticSettingsKey(), isShow);
	}
	
	@Override
	public boolean getShowDiagnosticForeverDuration()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowDiagnosticForeverDurationKey(), WeFiPrefsDefaults.getInstance().ui_getShowDiagnosticForeverDuration());
	}
	
	private void setShowDiagnosticForeverDuration(boolean isShow)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowDiagnosticForeverDurationKey(), isShow);
	}

	@Override
	public boolean getShowSoundCheckbox()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowSoundKey(),WeFiPrefsDefaults.getInstance().ui_getShowSoundCheckbox());
	}
	
	private void setShowSoundCheckbox(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowSoundKey(), show);
	}
	
	@Override
	public boolean getShowWiFiOnStartupSettings()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowWifiOnStartupSettingKey(),WeFiPrefsDefaults.getInstance().ui_getShowWifiOnStartupSetting());
	}
	
	private void setShowWiFiOnStartupSettings(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowWifiOnStartupSettingKey(), show);
	}
	
	@Override
	public boolean getShowWiFiSleepPolicySettings()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowWifiSleepPolicySettingKey(),WeFiPrefsDefaults.getInstance().ui_getShowWifiSleepPolicySetting());
	}
	
	private void setShowWiFiSleepPolicySettings(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowWifiSleepPolicySettingKey(), show);
	}

	@Override
	public boolean getEULAExtendedAgreement()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getExtendedAgreementSettingKey(), WeFiPrefsDefaults.getInstance().ui_getEnableExtendedAgreement());
	}
	
	private void setEULAExtendedAgreement(boolean isExtended)
	{
		setBoolean(WeFiPrefsDefaults.ui_getExtendedAgreementSettingKey(), isExtended);
	}
	
	@Override
	public boolean getShowNotificationPref()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowNotificationSettingKey(), WeFiPrefsDefaults.getInstance().ui_getShowNotificationSettings());
	}
	
	private void setShowNotificationPref(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowNotificationSettingKey(), show);
	}
	
	@Override
	public boolean getShowScoreboard()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowHomescreenScoreboardKey(), WeFiPrefsDefaults.getInstance().ui_getShowScoreboard());
	}
	
	public void setShowScoreboard(boolean toShow) 
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowHomescreenScoreboardKey(), toShow);
	}

	@Override
	public boolean getShowOpenNetworksPref()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowApproveOpenNetworksKey(), WeFiPrefsDefaults.getInstance().ui_getShowApproveOpenNetworks());
	}
	
	private void setShowOpenNetworksPref(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowApproveOpenNetworksKey(), show);
	}
	
	@Override
	public boolean getShowWefiOnStartup()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowWefiOnStartupKey(), WeFiPrefsDefaults.getInstance().ui_getShowWefiOnStartup());
	}

    @Override
    public boolean getShowSettingsAccountsItem()
    {
        return getBoolean(WeFiPrefsDefaults.ui_getShowSettingsAccountsItemKey(), WeFiPrefsDefaults.getInstance().ui_getShowSettingsAccountsItem());
    }

    private void setShowWefiOnStartup(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowWefiOnStartupKey(), show);
	}
	
	@Override
	public boolean getShowAutomaticWiFi()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowAutomaticWifiKey(), WeFiPrefsDefaults.getInstance().ui_getShowAutomaticWifiConfig());
	}
	
	private void setShowAutomaticWiFi(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowAutomaticWifiKey(), show);
	}
	
	@Override
	public boolean getShowBlacklistedNetworks()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowBlacklistedNetworksKey(), WeFiPrefsDefaults.getInstance().ui_getShowBlacklistedNetworks());
	}
	
	private void setShowBlacklistedNetworks(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowBlacklistedNetworksKey(), show);
	}

	@Override
	public boolean getShowNotificationsSettings()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowNotificationsSettingsKey(), WeFiPrefsDefaults.getInstance().ui_getNotificationsSettings());
	}
	
	private void setShowNotificationsSettings(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowNotificationsSettingsKey(), show);
	}
	
	@Override
	public boolean getShowDistanceUnits()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowDistanceUnitsKey(), WeFiPrefsDefaults.getInstance().ui_getShowDistanceUnits());
	}
	
	private void setShowDistanceUnits(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowDistanceUnitsKey(), show);
	}

    @Override
    public boolean getShowSuspendBatteryOptimization()
    { return  getBoolean(WeFiPrefsDefaults.ui_getShowSuspendBatteryOptimizationKey(), WeFiPrefsDefaults.getInstance().ui_getSuspendBatteryOptimization());
    }

    private void setShowSuspendBatteryOptimization(boolean show)
    {
        setBoolean(WeFiPrefsDefaults.ui_getShowSuspendBatteryOptimizationKey(), show);
    }

	@Override
    public boolean getShowSplashScreen() {
        return getBoolean(WeFiPrefsDefaults.ui_getShowSplashScreenKey(),WeFiPrefsDefaults.getInstance().ui_getShowSplashScreen());
	}

    void setShowSplashScreen(boolean show) {
        setBoolean(WeFiPrefsDefaults.ui_getShowSplashScreenKey(), show);
	}

	@Override
	public int getPrimaryActivity()
	{
		return getInt(WeFiPrefsDefaults.ui_getPrimaryActivityKey(), WeFiPrefsDefaults.getInstance().ui_getPrimaryActivity());
	}

	private void setPrimaryActivity(int set)
	{
		setInt(WeFiPrefsDefaults.ui_getPrimaryActivityKey(), set);
	}
	
	@Override
	public int getHomeNextActivity()
	{
		return getInt(WeFiPrefsDefaults.ui_getHomeNextActivityKey(), WeFiPrefsDefaults.getInstance().ui_getHomeNextActivity());
	}

	private void setHomeNextActivity(int set)
	{
		setInt(WeFiPrefsDefaults.ui_getHomeNextActivityKey(), set);
	}

	@Override
	public int getFindWifiNextActivity()
	{
		return getInt(WeFiPrefsDefaults.ui_getFindWifiNextActivityKey(), WeFiPrefsDefaults.getInstance().ui_getFindWifNextActivity());
	}
	
	private void setFindWifiNextActivity(int set)
	{
		setInt(WeFiPrefsDefaults.ui_getFindWifiNextActivityKey(), set);
	}
	
	@Override
	public int getSpotsNextActivity()
	{
		return getInt(WeFiPrefsDefaults.ui_getSpotsNextActivityKey(), WeFiPrefsDefaults.getInstance().ui_getSpotsNextActivity());
	}

	private void setSpotsNextActivity(int set)
	{
		setInt(WeFiPrefsDefaults.ui_getSpotsNextActivityKey(), set);
	}

	@Override
	public boolean getEnableSpotsList()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getEnableSpotsListKey(), WeFiPrefsDefaults.getInstance().ui_getEnableSpotsList());
	}

	private void setEnableSpotsList(boolean enable)
	{
		setBoolean(WeFiPrefsDefaults.ui_getEnableSpotsListKey(), enable);
	}

	@Override
	public boolean getEnableBlacklist()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getEnableBlacklistKey(), WeFiPrefsDefaults.getInstance().ui_getEnableBlacklist());
	}

	private void setEnableBlacklist(boolean enable)
	{
		setBoolean(WeFiPrefsDefaults.ui_getEnableBlacklistKey(), enable);
	}

	/**
	 * With no stored version, the default equals the current version, so needShowTutorialVersion
	 * then returns false. The static block also writes this value at class load.
	 */
	private int getTutorialVersion()
	{
		return getInt(WeFiPrefsDefaults.ui_getTutorialVersionKey(), WeFiPrefsDefaults.getInstance().ui_getTutorialVersion());
	}

	private void setTutorialVersion(int ver)
	{
		setInt(WeFiPrefsDefaults.ui_getTutorialVersionKey(), ver);
	}

	@Override
	public boolean needShowTutorialVersion()
	{
		// True only when the stored version is below the current default. Example: stored 2 and
		// current 3 gives true.
		boolean needShow = getTutorialVersion() < WeFiPrefsDefaults.getInstance().ui_getTutorialVersion();
		LOG.d("GuiPrefs.needShowTutorialVersion - old version - ", getTutorialVersion(), ", version - ", WeFiPrefsDefaults.getInstance().ui_getTutorialVersion(), ", need -", needShow);

		// Side effect: the current version is stored, so a second call returns false. Example:
		// after stored 2 and current 3, the next call compares 3 with 3.
		setTutorialVersion(WeFiPrefsDefaults.getInstance().ui_getTutorialVersion());

		return  needShow;
	}

	@Override
	public boolean getShowSpotsList()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getShowSpotsListKey(), WeFiPrefsDefaults.getInstance().ui_getShowWefiNetworks());
	}

	private void setShowSpotsList(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getShowSpotsListKey(), show);
	}

	@Override
	public void setTutorialHasBeenShown(boolean isShown)
	{
		setBoolean(WeFiPrefsDefaults.ui_getTutorialHasBeenShownKey(), isShown);
	}

	@Override
	public boolean getTutorialHasBeenShown()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getTutorialHasBeenShownKey(), WeFiPrefsDefaults.getInstance().ui_getTutorialHasBeenShown());
	}

	@Override
	public boolean getHideOptimizeBatteryToast()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getHideOptimizeBatteryToastKey(), WeFiPrefsDefaults.getInstance().ui_getHideOptimizeBatteryToast());
	}

	@Override
	public void setHideOptimizeBatteryToast(boolean show)
	{
		setBoolean(WeFiPrefsDefaults.ui_getHideOptimizeBatteryToastKey(), show);
	}
	
	/**
	 * Not persisted, unlike the other values. It returns null until setCrashServerUrl is called in
	 * this process.
	 */
	@Override
	public String getCrashServerUrl()
	{
		return m_crashServerUrl;
	}

	@Override
	public void setCrashServerUrl(String crashServer)
	{
		m_crashServerUrl = crashServer;
	}
	/**
	 * Persisted in the preference file, unlike the crash server URL.
	 */
	@Override
	public void setLastUnSeccessfullCrashTry(long lastTry)
	{
		setLong(WeFiPrefsDefaults.ui_getLastUnseccessfullCrashSentKey(), lastTry);
	}

	@Override
	public long getLastUnSeccessfullCrashTry() {
		return getLong(WeFiPrefsDefaults.ui_getLastUnseccessfullCrashSentKey(), WeFiPrefsDefaults.getInstance().ui_getLastUnseccessfullCrashSent());
	}

	/**
	 * This name selects the preference file and is the same name used for the migration in the
	 * static block.
	 */
	@Override
	protected String getPrefFileName()
	{
		return WeFiUtil.getGuiPrefsFileName();
	}

	@Override
	public DistanceUnits getDistanceUnits()
	{
		// Stored as an int and converted back through DistanceUnits.getDistanceUnits.
		return IGuiPrefs.DistanceUnits.getDistanceUnits( getInt(WeFiPrefsDefaults.ui_getDistanceUnitsKey(), WeFiPrefsDefaults.getInstance().ui_getDistanceUnits()) );
	}

	@Override
	public void setDistanceUnits(DistanceUnits units)
	{
		// units must not be null; getValue() is called on it.
		setInt(WeFiPrefsDefaults.ui_getDistanceUnitsKey(), units.getValue());
	}

	@Override
	public void setFindWiFiServerUrl(String ps_findWiFiServerUrl)
	{
		LOG.d("EnginePrefs.setCrashServerUrl: ", ps_findWiFiServerUrl);
		setString(WeFiPrefsDefaults.ui_getFindWiFiServerUrlKey(), ps_findWiFiServerUrl);
	}

    @Override
    public ShowManagedConnection getShowManagedConnections()
    {
        // Stored as an int and converted back through getShoeManagedConnection.
        return  IGuiPrefs.ShowManagedConnection.getShoeManagedConnection(getInt(WeFiPrefsDefaults.ui_getShowManagedConnectionsKey(), WeFiPrefsDefaults.getInstance().ui_getShowManageConnections()));
    }

    @Override
    public void setShowManagedConnections(ShowManagedConnection shown)
    {
        // shown must not be null; getValue() is called on it.
        setInt(WeFiPrefsDefaults.ui_getShowManagedConnectionsKey(), shown.getValue());
    }

	@Override
	public boolean getUseCaptiveBrowserActivity()
	{
		return getBoolean(WeFiPrefsDefaults.ui_getUseCaptiveBrowserActivityKey(), WeFiPrefsDefaults.getInstance().ui_getUseCaptiveBrowserActivity());
	}

	private void setUseCaptiveBrowserActivity(boolean useCaptiveBrowserActivity)
	{
		setBoolean(WeFiPrefsDefaults.ui_getUseCaptiveBrowserActivityKey(), useCaptiveBrowserActivity);
	}

	private String getBetterCellMessageSsids()
	{
		return getString(WeFiPrefsDefaults.ui_getBetterCellMessageSsidsKey(), WeFiPrefsDefaults.getInstance().ui_getBetterCellMessageSsids());
	}

    private void setBetterCellMessageSsids(String betterCellMessageSsids)
    {
        setString(WeFiPrefsDefaults.ui_getBetterCellMessageSsidsKey(), betterCellMessageSsids);
    }

    /**
     * Cleared to null first, so an empty stored string leaves no list. Entries are split on ';'
     * and lowercased with Locale.US so results do not depend on the device locale. Example:
     * "Home;CAFE" gives [home, cafe]. String.split drops trailing empty strings, so "a;;b;" gives
     * [a, "", b].
     */
    private void setBetterCellMessageSsidsList()
	{
		s_betterCellMessageSsidsList = null;
		String ssids = getBetterCellMessageSsids();
		if (!TextUtils.isEmpty(ssids))
		{
			String[] ssidsarr = ssids.split(";");
			s_betterCellMessageSsidsList = new ArrayList<String>();
			for (String ssid : ssidsarr)
			{
				s_betterCellMessageSsidsList.add(ssid.toLowerCase(Locale.US));
			}
		}
	}

	@Override
	public ArrayList<String> getBetterCellMessageSsidsList()
	{
		// Returns the shared list built at class load, not a copy. It is null when no SSIDs were
		// configured.
		return s_betterCellMessageSsidsList;
	}

	// Settings rows without a WeFiPrefsDefaults entry: hidden unless a build turns them on.
	@Override
	public boolean getShowBatteryOptimization()
	{
		return getBoolean("ShowBatteryOptimization", false);
	}

	@Override
	public boolean getShowForceSendData()
	{
		return getBoolean("ShowForceSendData", false);
	}

	@Override
	public boolean getDebugMode()
	{
		return getBoolean("DebugMode", false);
	}

	@Override
	public void setDebugMode(boolean debugMode)
	{
		setBoolean("DebugMode", debugMode);
	}
}

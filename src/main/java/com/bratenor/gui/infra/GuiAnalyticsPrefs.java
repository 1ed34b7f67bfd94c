/*
 * Supplies the settings the analytics module reads through IAnalyticsPrefs. Most values are looked
 * up again from the WeFiPrefsDefaults singleton on each call, while the install and upgrade flags
 * and the confidential value are fixed constants.
 */
package com.bratenor.gui.infra;

import com.bratenor.infra.IAnalyticsPrefs;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.WeFiAnalyticsEvents;

/**
 * Provides parameters for the Engine Analytics module
 */
public class GuiAnalyticsPrefs implements IAnalyticsPrefs
{  
  /**
   * Always true, and setInstallEventSent stores nothing, so this flag reads as sent even right
   * after a setter call.
   */
  @Override
  public boolean getInstallEventSent ()
  {
    return true;
  }

  @Override
  public void setInstallEventSent (boolean installEventSent)
  {
    
  }

  /**
   * Same as the install flag: always true, and the setter keeps nothing.
   */
  @Override
  public boolean getUpgradeEventSent ()
  {
    return true;
  }

  @Override
  public void setUpgradeEventSent (boolean upgradeEventSent)
  {
    
  }

  @Override
  public boolean useGoogleAnalytics ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getUseGoogleAnalytics ();
  }

  @Override
  public String getWfServerId ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getWfServerId ();
  }

  @Override
  public String getDomainId ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getDomainId ();
  }

  @Override
  public int getCampaignID ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getCampaignID ();
  }

  /**
   * The channel ID is the value of engine_getNoChannel.
   */
  @Override
  public int getChannelID ()
  {
    return  WeFiPrefsDefaults.getInstance().engine_getNoChannel ();
  }

  @Override
  public WeFiAnalyticsEvents getAnalyticsEvents ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getAnalyticsEvents ();
  }

  @Override
  public String getInstallationTag ()
  {
    return WeFiPrefsDefaults.getInstance().engine_getStaticInstallationTag ();
  }

  @Override
  public int getWfConfidentialCnc ()
  {
    return 0;
  }
}

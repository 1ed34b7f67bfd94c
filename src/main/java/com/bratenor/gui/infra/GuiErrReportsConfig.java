/*
 * Supplies the error-report module with its crash folder, upload URL and report text. Both the
 * crash folder and the URL are rebuilt from preferences on every call. The time of the last failed
 * crash upload is read and written through GuiPrefs, so the getter returns what the setter last
 * stored there. Install time, upgrade time and version are fixed constants.
 */
package com.bratenor.gui.infra;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.ers.IErrorReportsConfig;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.ui.base.GuiPrefs;

import java.io.File;

public class GuiErrReportsConfig implements IErrorReportsConfig
{

  protected static final LoggerWrapper LOG = LoggerWrapper.getLogger (LogSection.ErrorsReport);
  
  public GuiErrReportsConfig ()
  {
  }
  
  @Override
  public File errorsFolder ()
  { 
    // The folder is <home>/app_crashes. mkdirs creates any missing parents and its result is
    // ignored, so an existing folder is returned as is.
    String errDir = getHomeFolder () + "/app_crashes";
    File errFile = new File (errDir);
    errFile.mkdirs ();
    return errFile;
  }

  @Override
  public String mailSubjectSuffix ()
  {
    return "";
  }
  
  @Override
  public String getErrorReportsServerUrl ()
  {
    String s;
    // With no crash server URL the result is null. Otherwise a base B becomes
    // B/ctlClient/index.php.
    if (GuiPrefs.getInstance().getCrashServerUrl() == null)
    {
      LOG.w("GuiErrReportsConfig:getCrashServerUrl is null");
      s = null;
    }
    else
    {
      s = GuiPrefs.getInstance().getCrashServerUrl() + "/ctlClient/index.php";
    }
    return s;
  }
  @Override
  public String getHomeFolder ()
  {
    return SingleWeFiApp.getInstance().getHomeDir();
  }

  @Override
  public long getInstallTime ()
  {
    return 0;
  }

  @Override
  public long getUpgradeTime ()
  {
    return 0;
  }

  @Override
  public StringBuilder shortInfo ()
  {
    return new StringBuilder();
  }

  @Override
  public StringBuilder extraInfo ()
  {
    StringBuilder msg = new StringBuilder();
    msg.append("GUI Data:\n");

    // Outputs the current Wefi-Settings for connectivityServer Url and Social Server Url which can be changed.
    IWefiSettingChanger prefs = SingleWeFiApp.settingChanger();
    // With no setting changer, only the "GUI Data:" header is returned.
    if (prefs != null )
    {
      msg.append("App server: ").append(prefs.getConnectivityServerUrl()).append("\r\n");
      msg.append("Social server: ").append(prefs.getSocialServerUrl()).append("\r\n");
    }
    return msg;
  }

  @Override
  public long getLastUnSeccessfullCrashTry ()
  {
    return GuiPrefs.getInstance().getLastUnSeccessfullCrashTry ();
  }

  @Override
  public String getCrossVersion ()
  {
    return "Irrelevant";
  }

  @Override
  public void setLastUnSeccessfullCrashTry (long lastTry)
  {
    GuiPrefs.getInstance().setLastUnSeccessfullCrashTry (lastTry);
  }
  
}

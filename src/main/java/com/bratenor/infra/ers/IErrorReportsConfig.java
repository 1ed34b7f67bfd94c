package com.bratenor.infra.ers;

import java.io.File;

/**
 * Where and whether a process saves and sends its error reports.
 */
public interface IErrorReportsConfig
{
	String getErrorReportsServerUrl();

	File errorsFolder();

	/**
	 * Reports are saved (and sent) unless a config says otherwise.
	 */
	default boolean shouldSaveAndSendErrorReports()
	{
		return true;
	}

	String mailSubjectSuffix();

	String getHomeFolder();

	long getInstallTime();

	long getUpgradeTime();

	StringBuilder shortInfo();

	long getLastUnSeccessfullCrashTry();

	void setLastUnSeccessfullCrashTry(long lastTry);

	String getCrossVersion();

	Object extraInfo();
}

package com.bratenor.infra.ers;

import java.io.File;

/**
 * Where and whether a process saves and sends its error reports.
 */
public interface IErrorReportsConfig
{
	String getErrorReportsServerUrl();

	File errorsFolder();

	boolean shouldSaveAndSendErrorReports();

	long getLastUnSeccessfullCrashTry();

	String getCrossVersion();

	Object extraInfo();
}

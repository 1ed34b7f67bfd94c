package com.bratenor.logger;

/**
 * Kind of a crash report made through WfLog.CreateCrashReport.
 */
public enum TCrashReportType
{
	CRT_EXCEPTION,
	CRT_DEVELOPER
}

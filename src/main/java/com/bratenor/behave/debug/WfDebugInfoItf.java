package com.bratenor.behave.debug;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Collects debug information to be sent to the server.
 */
public interface WfDebugInfoItf extends WfUnknownItf
{
	/**
	 * Copies the file at srcPath into the debug-info folder under fileName.
	 */
	void CopySpecialLog(String srcPath, String fileName);

	/**
	 * Appends one line to the debug information.
	 */
	void AddDebugInfoLine(String line);

	/**
	 * Keeps a copy of the file at srcPath, under its own name, in the debug-info folder.
	 */
	void CopyFile(String srcPath);
}

package com.bratenor.behave.debug;

import com.bratenor.logger.WfLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Keeps the debug information files in one folder, set by the engine with SetFolder. Without a
 * folder nothing is kept.
 */
public class WfDebugInfoMgr implements WfDebugInfoItf
{
	private static final String module = "DebugInfo";
	private static final WfDebugInfoMgr s_instance = new WfDebugInfoMgr();

	private volatile File mFolder;

	public static WfDebugInfoItf GetInstance()
	{
		return s_instance;
	}

	public static void SetFolder(String folder)
	{
		s_instance.mFolder = folder == null ? null : new File(folder);
	}

	@Override
	public void CopySpecialLog(String srcPath, String fileName)
	{
		File folder = mFolder;
		if (folder == null)
		{
			WfLog.Warn(module, "No debug-info folder; special log " + fileName + " not kept");
			return;
		}
		try
		{
			folder.mkdirs();
			Files.copy(new File(srcPath).toPath(), new File(folder, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			WfLog.Err(module, "Failed to copy special log " + srcPath + " to " + fileName + ": " + e);
		}
	}

	@Override
	public void CopyFile(String srcPath)
	{
		CopySpecialLog(srcPath, new File(srcPath).getName());
	}

	/**
	 * Appends the line, with the time, to debug_info.txt in the folder; without a folder the line
	 * is only logged.
	 */
	@Override
	public void AddDebugInfoLine(String line)
	{
		File folder = mFolder;
		if (folder == null)
		{
			WfLog.Noise(module, line);
			return;
		}
		try
		{
			folder.mkdirs();
			Files.write(new File(folder, "debug_info.txt").toPath(),
					(System.currentTimeMillis() + " " + line + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8),
					java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		}
		catch (IOException e)
		{
			WfLog.Err(module, "Failed to add debug info line: " + e);
		}
	}
}

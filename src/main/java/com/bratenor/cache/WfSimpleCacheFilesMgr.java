package com.bratenor.cache;

import com.bratenor.file.FileMgrItf;
import com.bratenor.logger.WfLog;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

/**
 * Keeps the open cache files of one kind, at most mMaxFiles of them: when a file is added beyond
 * that, the one with the oldest server time stamp is closed and dropped.
 */
public abstract class WfSimpleCacheFilesMgr
{
	private static final String mModule = "CommCache";

	private final int mMaxFiles;
	private ArrayList<WfCacheFileItf> mFiles;

	protected WfSimpleCacheFilesMgr(int maxFiles)
	{
		mMaxFiles = maxFiles;
	}

	protected void Construct() throws WfException
	{
		if (mMaxFiles <= 0)
			throw new WfException("max files must be positive");
		mFiles = new ArrayList<WfCacheFileItf>(mMaxFiles);
	}

	public abstract boolean CaresAboutFile(String fullFileName);

	public abstract WfCacheFileItf CreateAndOpenFile(FileMgrItf fileMgr, int nCacheOffset, String fullFileName) throws WfException;

	public abstract String PrefixForDebug();

	public synchronized ArrayList<WfCacheFileItf> GetFiles()
	{
		return mFiles == null ? null : new ArrayList<WfCacheFileItf>(mFiles);
	}

	/**
	 * Opens the file and keeps it when this manager cares about it. A file already kept under the
	 * same path is replaced.
	 *
	 * @return whether the file is now kept
	 */
	public synchronized boolean AddFile(FileMgrItf fileMgr, String fullFileName) throws WfException
	{
		if (!CaresAboutFile(fullFileName))
			return false;
		WfCacheFileItf file = CreateAndOpenFile(fileMgr, mFiles.size(), fullFileName);
		if (file == null)
		{
			if (WfLog.mLevel >= WfLog.LEVEL_WARN)
				WfLog.Warn(mModule, new StringBuilder(PrefixForDebug()).append(": could not open ").append(fullFileName));
			return false;
		}
		for (int i = mFiles.size() - 1; i >= 0; --i)
		{
			if (mFiles.get(i).GetFullPath().equals(file.GetFullPath()))
				mFiles.remove(i).Close();
		}
		mFiles.add(file);
		while (mFiles.size() > mMaxFiles)
		{
			int oldest = 0;
			for (int i = 1; i < mFiles.size(); ++i)
			{
				if (mFiles.get(i).GetServerTimeStamp() < mFiles.get(oldest).GetServerTimeStamp())
					oldest = i;
			}
			mFiles.remove(oldest).Close();
		}
		return mFiles.contains(file);
	}

	public synchronized void Close()
	{
		if (mFiles == null)
			return;
		for (WfCacheFileItf f : mFiles)
			f.Close();
		mFiles.clear();
	}
}

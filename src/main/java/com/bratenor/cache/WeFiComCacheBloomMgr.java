/*
 * Manages cache files of a single PID file type on top of WfSimpleCacheFilesMgr. It accepts only
 * files whose name maps to that type and opens each one as a WeFiBloomFilter, and DoesExist
 * queries those filters in turn.
 */
package com.bratenor.cache;

import com.bratenor.file.FileMgrItf;
import com.bratenor.types.Bssid;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

class WeFiComCacheBloomMgr extends WfSimpleCacheFilesMgr
{
	private static final int MAX_FILES_DEFAULT		 		= 0x01;

	private TPidFileType mPidFileType;

	static public WeFiComCacheBloomMgr Create(TPidFileType pidFileType, int nMaxFiles) throws WfException
	{
		// A zero or negative limit falls back to one file.
		if (nMaxFiles <= 0)
			nMaxFiles = MAX_FILES_DEFAULT;
		WeFiComCacheBloomMgr mgr = new WeFiComCacheBloomMgr(pidFileType, nMaxFiles);
		mgr.Construct();
		return mgr;
	}

	private WeFiComCacheBloomMgr(TPidFileType pidFileType, int nMaxFiles)
	{
		super(nMaxFiles);
		mPidFileType = pidFileType;
	}

	@Override
	protected void Construct() throws WfException
	{
		super.Construct();
	}

	public boolean DoesExist(Bssid bssid)
	{
		ArrayList<WfCacheFileItf> lst = GetFiles();
		if (lst != null)
		{
			int nCount = lst.size();
			for (int i = 0; i < nCount; ++i)
			{
				WfCacheFileItf file = lst.get(i);
				WeFiBloomFilter bloom = WeFiBloomFilter.UpCast(file);
				// Returns on the first file that reports the BSSID; with no files or a null list
				// the result is false.
				if (bloom.DoesExist(bssid))
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean CaresAboutFile(String fullFileName) 
	{
		TPidFileType pidFileType = WeFiComCacheUtils.GetPidType(fullFileName);
		return pidFileType == mPidFileType;
	}

	@Override
	public WfCacheFileItf CreateAndOpenFile(FileMgrItf fileMgr, int nCacheOffset, String fullFileName) throws WfException
	{
		// nCacheOffset is not used here; the filter is opened from the file name alone.
		return WeFiBloomFilter.CreateAndOpen(fileMgr, fullFileName);
	}

	@Override
	public String PrefixForDebug() 
	{
		return WeFiComCacheUtils.GetPrefix(mPidFileType);
	}

}

package com.bratenor.cache;

import com.bratenor.file.FileMgrItf;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * One cache file held by a WfSimpleCacheFilesMgr.
 */
public interface WfCacheFileItf extends WfUnknownItf
{
	void Open(FileMgrItf fileMgr) throws WfException;

	void Close();

	long GetModificationTimeOnLocalFileSystem();

	int GetFileId();

	void SetError(boolean isError);

	boolean HasError();

	String GetFullPath();

	String GetRelativeName();

	long GetServerTimeStamp();
}

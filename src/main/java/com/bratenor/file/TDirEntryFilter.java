package com.bratenor.file;

/**
 * Which entries FileMgrItf.EnumFolderContents lists.
 */
public enum TDirEntryFilter
{
	FILES_ONLY,
	FOLDERS_ONLY,
	ALL
}

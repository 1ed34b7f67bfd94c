package com.bratenor.file;

/**
 * Makes the file managers through which the engine reaches its files.
 */
public interface FileFactoryItf
{
	FileMgrItf CreateFileMgr();
}

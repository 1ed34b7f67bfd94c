package com.bratenor.cross.factories.file;

import com.bratenor.file.FileGlobals;
import com.bratenor.file.FileMgrItf;
import com.bratenor.file.WriteFileItf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The platform's file manager, as callers create it directly (new FileMgr()): the one
 * FileGlobals' factory makes.
 */
public class FileMgr implements FileMgrItf
{
	private final FileMgrItf m_mgr = FileGlobals.GetFactory().CreateFileMgr();

	@Override
	public void Open() throws IOException
	{
		m_mgr.Open();
	}

	@Override
	public boolean FileExists(String filename)
	{
		return m_mgr.FileExists(filename);
	}

	@Override
	public InputStream OpenInputStream(String filename) throws IOException
	{
		return m_mgr.OpenInputStream(filename);
	}

	@Override
	public OutputStream OpenOutputStream(String filename) throws IOException
	{
		return m_mgr.OpenOutputStream(filename);
	}

	@Override
	public void Close()
	{
		m_mgr.Close();
	}

	@Override
	public WriteFileItf AllocateWriteFile()
	{
		return m_mgr.AllocateWriteFile();
	}

	@Override
	public boolean DeleteFile(String filename)
	{
		return m_mgr.DeleteFile(filename);
	}

	@Override
	public long GetLastModificationTimeInMillisSince1970UTC(String filename) throws IOException
	{
		return m_mgr.GetLastModificationTimeInMillisSince1970UTC(filename);
	}
}

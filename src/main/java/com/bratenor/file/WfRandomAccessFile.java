package com.bratenor.file;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random access to one file of the file manager's storage. Numbers are read big-endian.
 */
public class WfRandomAccessFile
{
	private final FileMgrItf mFileMgr;
	private RandomAccessFile mFile;

	private WfRandomAccessFile(FileMgrItf fileMgr)
	{
		mFileMgr = fileMgr;
	}

	public static WfRandomAccessFile Create(FileMgrItf fileMgr)
	{
		return new WfRandomAccessFile(fileMgr);
	}

	/**
	 * READ needs an existing file; WRITE creates it when absent.
	 */
	public void Open(String path, TOpenMode mode) throws IOException
	{
		if (mFile != null)
			throw new IOException("File already open: " + path);
		if (mode == TOpenMode.READ && (mFileMgr == null || !mFileMgr.FileExists(path)))
			throw new IOException("No such file: " + path);
		mFile = new RandomAccessFile(path, mode == TOpenMode.READ ? "r" : "rw");
	}

	public void Close() throws IOException
	{
		if (mFile != null)
		{
			RandomAccessFile f = mFile;
			mFile = null;
			f.close();
		}
	}

	public int GetSize() throws IOException
	{
		return (int)OpenFile().length();
	}

	public void Seek(int position) throws IOException
	{
		OpenFile().seek(position);
	}

	public byte ReadInt8() throws IOException
	{
		return OpenFile().readByte();
	}

	public int ReadInt32() throws IOException
	{
		return OpenFile().readInt();
	}

	public long ReadInt64() throws IOException
	{
		return OpenFile().readLong();
	}

	private RandomAccessFile OpenFile() throws IOException
	{
		if (mFile == null)
			throw new IOException("File not open");
		return mFile;
	}
}

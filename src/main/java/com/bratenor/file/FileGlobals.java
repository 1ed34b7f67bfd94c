package com.bratenor.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process-wide file services. File names given to the managers are paths on the device's file
 * system.
 */
public class FileGlobals
{
	private static final FileFactoryItf s_factory = new FileFactoryItf()
	{
		@Override
		public FileMgrItf CreateFileMgr()
		{
			return new JavaFileMgr();
		}
	};

	public static FileFactoryItf GetFactory()
	{
		return s_factory;
	}

	/**
	 * Operations other than Open and Close fail with IOException or false while the manager is not
	 * open.
	 */
	private static class JavaFileMgr implements FileMgrItf
	{
		private boolean mOpen;

		@Override
		public void Open() throws IOException
		{
			if (mOpen)
				throw new IOException("File manager already open");
			mOpen = true;
		}

		@Override
		public void Close()
		{
			mOpen = false;
		}

		private void CheckOpen() throws IOException
		{
			if (!mOpen)
				throw new IOException("File manager not open");
		}

		@Override
		public boolean FileExists(String filename)
		{
			return mOpen && new File(filename).isFile();
		}

		@Override
		public InputStream OpenInputStream(String filename) throws IOException
		{
			CheckOpen();
			return new FileInputStream(filename);
		}

		@Override
		public OutputStream OpenOutputStream(String filename) throws IOException
		{
			CheckOpen();
			File parent = new File(filename).getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
			return new FileOutputStream(filename);
		}

		@Override
		public WriteFileItf AllocateWriteFile()
		{
			return new JavaWriteFile(this);
		}

		@Override
		public boolean DeleteFile(String filename)
		{
			return mOpen && new File(filename).delete();
		}

		@Override
		public long GetLastModificationTimeInMillisSince1970UTC(String filename) throws IOException
		{
			CheckOpen();
			File f = new File(filename);
			if (!f.exists())
				throw new FileNotFoundException(filename);
			return f.lastModified();
		}
	}

	/**
	 * Open creates (or empties) the file through its manager's output stream.
	 */
	private static class JavaWriteFile implements WriteFileItf
	{
		private final JavaFileMgr mMgr;
		private OutputStream mStream;

		JavaWriteFile(JavaFileMgr mgr)
		{
			mMgr = mgr;
		}

		@Override
		public void Open(String filename) throws IOException
		{
			if (mStream != null)
				throw new IOException("File already open");
			mStream = mMgr.OpenOutputStream(filename);
		}

		@Override
		public void Close() throws IOException
		{
			if (mStream != null)
			{
				mStream.close();
				mStream = null;
			}
		}
	}
}

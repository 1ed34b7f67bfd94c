package com.bratenor.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to the engine's storage folder, where measurement and cache files live.
 */
public interface FileMgrItf {
	void Open() throws IOException;

	boolean FileExists(String filename);

	InputStream OpenInputStream(String filename) throws IOException;

	OutputStream OpenOutputStream(String filename) throws IOException;

	void Close();

	/** A writer for one file; open it with WriteFileItf.Open. */
	WriteFileItf AllocateWriteFile();

	/** Returns false when the file could not be deleted. */
	boolean DeleteFile(String filename);

	long GetLastModificationTimeInMillisSince1970UTC(String filename) throws IOException;

	/**
	 * The entries of a folder that pass the filter, by name; IOException when the folder cannot
	 * be listed.
	 */
	default java.util.ArrayList<DirEntryElement> EnumFolderContents(String folder, TDirEntryFilter filter) throws IOException
	{
		java.io.File[] files = new java.io.File(folder).listFiles();
		if (files == null)
			throw new IOException("cannot list " + folder);
		java.util.ArrayList<DirEntryElement> ret = new java.util.ArrayList<>();
		for (java.io.File f : files)
		{
			if (filter == TDirEntryFilter.FILES_ONLY && !f.isFile())
				continue;
			if (filter == TDirEntryFilter.FOLDERS_ONLY && !f.isDirectory())
				continue;
			ret.add(new DirEntryElement(f.getName()));
		}
		return ret;
	}

	/** Creates the folders above filename that do not exist yet. */
	default void MkParentDir(String filename) throws IOException
	{
		java.io.File parent = new java.io.File(filename).getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs())
			throw new IOException("cannot create " + parent);
	}

	/** Copies the file srcFilename to dstFilename (replacing it), through this manager's streams. */
	default void CopyFile(String srcFilename, String dstFilename) throws IOException
	{
		try (InputStream in = OpenInputStream(srcFilename); OutputStream out = OpenOutputStream(dstFilename))
		{
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		}
	}

	/** A reader for one file; open it with ReadFileItf.Open. */
	default ReadFileItf AllocateReadFile()
	{
		final FileMgrItf mgr = this;
		return new ReadFileItf()
		{
			private String mFilename;
			private InputStream mStream;

			@Override
			public void Open(String filename) throws IOException
			{
				if (mStream != null)
					throw new IOException("File already open");
				mStream = mgr.OpenInputStream(filename);
				mFilename = filename;
			}

			@Override
			public int GetSize() throws IOException
			{
				if (mStream == null)
					throw new IOException("File not open");
				return (int) Math.min(Integer.MAX_VALUE, new java.io.File(mFilename).length());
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
		};
	}
}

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
	default java.util.List<DirEntryElement> EnumFolderContents(String folder, TDirEntryFilter filter) throws IOException
	{
		java.io.File[] files = new java.io.File(folder).listFiles();
		if (files == null)
			throw new IOException("cannot list " + folder);
		java.util.List<DirEntryElement> ret = new java.util.ArrayList<>();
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
}

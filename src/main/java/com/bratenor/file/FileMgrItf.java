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
}

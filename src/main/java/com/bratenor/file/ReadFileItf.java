package com.bratenor.file;

import java.io.IOException;

/**
 * A file opened for reading through a file manager (FileMgrItf.AllocateReadFile).
 */
public interface ReadFileItf
{
	void Open(String filename) throws IOException;

	/** The open file's size in bytes. */
	int GetSize() throws IOException;

	void Close() throws IOException;
}

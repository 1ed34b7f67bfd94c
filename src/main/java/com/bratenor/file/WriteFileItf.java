package com.bratenor.file;

import java.io.IOException;

/**
 * One file opened for writing; Open creates it or empties an existing one.
 */
public interface WriteFileItf
{
	void Open(String filename) throws IOException;

	void Close() throws IOException;
}

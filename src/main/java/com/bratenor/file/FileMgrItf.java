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
}

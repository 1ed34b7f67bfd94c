package com.bratenor.file;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes the engine's binary files in the format WfBinFileReader reads.
 */
public class WfBinFileWriter {
	private final FileMgrItf mFileMgr;
	private DataOutputStream mOut;

	private WfBinFileWriter(FileMgrItf fileMgr) {
		mFileMgr = fileMgr;
	}

	public static WfBinFileWriter Create(FileMgrItf fileMgr) {
		return new WfBinFileWriter(fileMgr);
	}

	public void Open(String filename) throws IOException {
		mOut = new DataOutputStream(new BufferedOutputStream(mFileMgr.OpenOutputStream(filename)));
	}

	/** Opens filename for writing from its start, creating it or dropping what it held. */
	public void Replace(String filename) throws IOException {
		Open(filename);
	}

	public void WriteInt8(byte v) throws IOException {
		mOut.writeByte(v);
	}

	public void WriteInt32(int v) throws IOException {
		mOut.writeInt(v);
	}

	public void WriteInt64(long v) throws IOException {
		mOut.writeLong(v);
	}

	public void WriteBoolean(boolean v) throws IOException {
		mOut.writeByte(v ? 1 : 0);
	}

	public void Write(byte[] buffer, int offset, int length) throws IOException {
		mOut.write(buffer, offset, length);
	}

	public void Close() throws IOException {
		if (mOut != null) mOut.close();
		mOut = null;
	}
}

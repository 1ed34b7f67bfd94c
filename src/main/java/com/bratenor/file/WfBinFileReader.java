package com.bratenor.file;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the engine's binary files: big-endian integers, booleans as one byte.
 */
public class WfBinFileReader {
	private final FileMgrItf mFileMgr;
	private DataInputStream mIn;

	private WfBinFileReader(FileMgrItf fileMgr) {
		mFileMgr = fileMgr;
	}

	public static WfBinFileReader Create(FileMgrItf fileMgr) {
		return new WfBinFileReader(fileMgr);
	}

	public void Open(String filename) throws IOException {
		mIn = new DataInputStream(new BufferedInputStream(mFileMgr.OpenInputStream(filename)));
	}

	public byte ReadInt8() throws IOException {
		return mIn.readByte();
	}

	public int ReadInt32() throws IOException {
		return mIn.readInt();
	}

	public long ReadInt64() throws IOException {
		return mIn.readLong();
	}

	public boolean ReadBoolean() throws IOException {
		return mIn.readByte() != 0;
	}

	public void Read(byte[] buffer, int offset, int length) throws IOException {
		mIn.readFully(buffer, offset, length);
	}

	public void Close() throws IOException {
		if (mIn != null) mIn.close();
		mIn = null;
	}
}

package com.bratenor.behave;

import com.bratenor.file.WfBinFileReader;
import com.bratenor.file.WfBinFileWriter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The last link-layer session of one connection type (cell, WiMAX, Wi-Fi or the engine's own
 * traffic), kept with the incomplete measurements so a restart can resume it.
 */
public class LayerTwoConn {
	private boolean mIsCell;
	private String mName;

	public static LayerTwoConn Create(boolean isCell, String name) {
		LayerTwoConn conn = new LayerTwoConn();
		conn.mIsCell = isCell;
		conn.mName = name;
		return conn;
	}

	public void ToFile(WfBinFileWriter out) throws IOException {
		out.WriteBoolean(mIsCell);
		byte[] name = (mName == null ? "" : mName).getBytes(StandardCharsets.UTF_8);
		out.WriteInt32(name.length);
		out.Write(name, 0, name.length);
	}

	public void FromFile(WfBinFileReader in) throws IOException {
		mIsCell = in.ReadBoolean();
		int length = in.ReadInt32();
		if (length < 0 || length > 1024)
			throw new IOException("Bad session name length " + length);
		byte[] name = new byte[length];
		in.Read(name, 0, length);
		mName = new String(name, StandardCharsets.UTF_8);
	}
}

package com.bratenor.file;

/**
 * Writes values into a byte buffer in the engine's file byte order (big-endian); each call
 * returns the offset after the value.
 */
public class WfFileFormat {
	public static int SerializeInt32(int value, byte[] buf, int offset) {
		for (int i = 3; i >= 0; i--)
			buf[offset++] = (byte) (value >>> (8 * i));
		return offset;
	}

	public static int SerializeInt64(long value, byte[] buf, int offset) {
		for (int i = 7; i >= 0; i--)
			buf[offset++] = (byte) (value >>> (8 * i));
		return offset;
	}
}

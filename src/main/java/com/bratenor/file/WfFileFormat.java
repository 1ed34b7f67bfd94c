package com.bratenor.file;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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

	public static int SerializeInt16(short value, byte[] buf, int offset) {
		buf[offset++] = (byte) (value >>> 8);
		buf[offset++] = (byte) value;
		return offset;
	}

	/**
	 * The string's UTF-8 bytes, without a length; null writes nothing.
	 *
	 * @throws IOException when they are more than maxBytes or do not fit in buf
	 */
	public static int SerializeUTF8(String value, byte[] buf, int offset, int maxBytes) throws IOException {
		if (value == null)
			return offset;
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		if (bytes.length > maxBytes || offset + bytes.length > buf.length)
			throw new IOException("String of " + bytes.length + " UTF-8 bytes does not fit");
		System.arraycopy(bytes, 0, buf, offset, bytes.length);
		return offset + bytes.length;
	}

	/**
	 * A 2-byte byte count, then the string's UTF-8 bytes; null is written as "".
	 *
	 * @throws IOException when the bytes are more than maxBytes (or 65535) or do not fit in buf
	 */
	public static int SerializeUTF8InclSize(String value, byte[] buf, int offset, int maxBytes) throws IOException {
		byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
		if (bytes.length > Math.min(maxBytes, 0xFFFF) || offset + 2 + bytes.length > buf.length)
			throw new IOException("String of " + bytes.length + " UTF-8 bytes does not fit");
		offset = SerializeInt16((short) bytes.length, buf, offset);
		System.arraycopy(bytes, 0, buf, offset, bytes.length);
		return offset + bytes.length;
	}
}

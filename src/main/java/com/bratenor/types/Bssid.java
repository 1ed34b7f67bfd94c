package com.bratenor.types;

import java.util.Arrays;

/**
 * A 6-byte MAC address of an access point, shown as aa:bb:cc:dd:ee:ff.
 */
public class Bssid implements java.io.Serializable {
	public static final int LENGTH = 6;
	private final byte[] mValue = new byte[LENGTH];

	public void Zero() {
		Arrays.fill(mValue, (byte) 0);
	}

	public void Copy(Bssid other) {
		if (other == null) Zero();
		else System.arraycopy(other.mValue, 0, mValue, 0, LENGTH);
	}

	public void Set(byte[] buffer, int length) {
		Zero();
		System.arraycopy(buffer, 0, mValue, 0, Math.min(length, LENGTH));
	}

	public byte[] Value() {
		return mValue;
	}

	public int Length() {
		return LENGTH;
	}

	public Bssid Duplicate() {
		Bssid b = new Bssid();
		b.Copy(this);
		return b;
	}

	/** Parses "aa:bb:cc:dd:ee:ff" (or '-' separated); text that is not a MAC gives an all-zero Bssid. */
	public static Bssid FromString(String s) {
		Bssid b = new Bssid();
		if (s == null) return b;
		String[] parts = s.trim().split("[:-]");
		if (parts.length != LENGTH) return b;
		try {
			for (int i = 0; i < LENGTH; i++) b.mValue[i] = (byte) Integer.parseInt(parts[i], 16);
		} catch (NumberFormatException e) {
			b.Zero();
		}
		return b;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(17);
		for (int i = 0; i < LENGTH; i++) {
			if (i > 0) sb.append(':');
			sb.append(String.format("%02x", mValue[i] & 0xff));
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Bssid && Arrays.equals(mValue, ((Bssid) o).mValue);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(mValue);
	}
}

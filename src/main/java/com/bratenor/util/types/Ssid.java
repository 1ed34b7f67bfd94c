package com.bratenor.util.types;

/**
 * A Wi-Fi network name.
 */
public class Ssid implements java.io.Serializable {
	private final String mName;

	private Ssid(String name) {
		mName = name == null ? "" : name;
	}

	public static Ssid FromString(String name) {
		return new Ssid(name);
	}

	public Ssid Duplicate() {
		return new Ssid(mName);
	}

	@Override
	public String toString() {
		return mName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Ssid && mName.equals(((Ssid) o).mName);
	}

	@Override
	public int hashCode() {
		return mName.hashCode();
	}
}

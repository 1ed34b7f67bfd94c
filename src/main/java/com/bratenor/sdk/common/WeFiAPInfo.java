package com.bratenor.sdk.common;

/**
 * An access point as the SDK describes it to host apps.
 */
public class WeFiAPInfo {
	/** EAP settings of an enterprise network. */
	public static class EapConfig {
	}
}

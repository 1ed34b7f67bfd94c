package com.bratenor.util.lang.xcpt;

/**
 * Checked exception for bad values met while decoding stored or received data.
 */
public class WfException extends Exception {
	public WfException(String message) {
		super(message);
	}
}

package com.bratenor.behave;

/**
 * Whether a measurement is a real session or a virtual one cut out of a running session.
 */
public enum TVirtualSession {
	VS_NON_VIRTUAL_SESSION,
	VS_VIRTUAL_SESSION
}

package com.bratenor.core.type;

/**
 * This type represents joining results from WiFi adapter
 * 
 */
public enum TJoinerResult {
	/**
	 * Three failure kinds and one success; the declaration order fixes the ordinals.
	 */
	WF_ASSOCIATE_FAILURE,
	WF_DHCP_FAILURE,
	WF_JOIN_FAILURE,
	WF_JOIN_SUCCESS;
	}

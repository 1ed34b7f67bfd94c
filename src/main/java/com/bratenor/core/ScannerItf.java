package com.bratenor.core;

/**
 * Starts a Wi-Fi scan.
 */
public interface ScannerItf
{
	void Scan();
}

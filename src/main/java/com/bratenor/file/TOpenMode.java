package com.bratenor.file;

/**
 * How a WfRandomAccessFile is opened.
 */
public enum TOpenMode
{
	READ,
	WRITE
}

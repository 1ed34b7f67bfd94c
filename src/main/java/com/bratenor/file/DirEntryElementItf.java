package com.bratenor.file;

/**
 * One entry of a directory listing.
 */
public interface DirEntryElementItf
{
	/**
	 * The entry's name, without its directory.
	 */
	String GetName();
}

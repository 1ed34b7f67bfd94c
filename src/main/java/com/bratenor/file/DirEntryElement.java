package com.bratenor.file;

/**
 * One entry of a folder listing (FileMgrItf.EnumFolderContents): its name within the folder.
 */
public class DirEntryElement implements DirEntryElementItf
{
	private final String m_name;

	public DirEntryElement(String name)
	{
		m_name = name;
	}

	@Override
	public String GetName()
	{
		return m_name;
	}
}

/*
 * Download failure, optionally wrapping the underlying cause so UxtException.toString lists it
 * too.
 */
package com.bratenor.uxtparse;

public class UxtDownloadException extends UxtException
{
	private static final long	serialVersionUID = 1L;

	public UxtDownloadException(String msg)
	{
		super(msg);
	}

    public UxtDownloadException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}

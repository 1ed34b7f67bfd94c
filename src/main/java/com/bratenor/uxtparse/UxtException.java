/*
 * Base for the program's checked exceptions. Its toString adds the cause chain and, when the
 * static print flag set by -d is on, every stack frame. The flag is shared by all subclasses.
 */
package com.bratenor.uxtparse;

abstract class UxtException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UxtException(String msg)
	{
		super(msg);
	}

    public UxtException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

	@Override
	public String toString()
	{
		// With the flag on, a download error wrapping an I/O error prints its own line and its
		// frames indented two spaces, then a "caused by:" line and the cause's frames indented
		// four spaces.
		StringBuilder	sb = new StringBuilder(super.toString());
		appendStack("  ", sb, this);

		Throwable	cause = this;
		while (true)
		{
			cause = cause.getCause();
			if (null == cause)
			{
				break;
			}
			sb.append("\n  caused by: " + cause.toString());
			appendStack("    ", sb, cause);
		}
		
		return sb.toString();
	}

	/**
	 * Static, so it affects every exception in the process.
	 */
	static public void setPrintStack(boolean printStack)
	{
		mPrintStack = printStack;
	}

	static public boolean isPrintStack()
	{
		return mPrintStack;
	}
	
	private static void appendStack(String indent, StringBuilder sb, Throwable t)
	{
		if (mPrintStack)
		{
			StackTraceElement []stack = t.getStackTrace();
			for (StackTraceElement elem : stack)
			{
				String	className= elem.getClassName();
				String	methodName = elem.getMethodName();
				String	fileName = elem.getFileName();
				int		lineNumber = elem.getLineNumber();
				
				sb.append("\n").append(indent).append(className)
				.append(".").append(methodName)
				.append(" (").append(fileName)
				.append(":").append(lineNumber).append(")");
			}
		}
	}

	private static boolean	mPrintStack = false;
}

/*
 * Base for Runnables whose body goes in onRun. run catches any Exception that onRun throws, logs
 * it with the concrete class name and passes it to Engine.crashReport, so the exception does not
 * reach the thread.
 */
package com.bratenor.wefi;

import logic.Engine;
import logic.LoggerWrapper;

import util.LogSection;

public abstract class WeFiRunnable implements Runnable
{
	protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.WeFiRunnable);
	public abstract void onRun()throws Exception;
	
	public void run()
	{
		try
		{
			onRun();
		}
		catch (Exception e) 
		{
			LOG.e(this.getClass().getName() + ": WeFiRunnale Exception! " + e.getMessage());
			Engine.crashReport(e);
		}
		
	}
	
	

}

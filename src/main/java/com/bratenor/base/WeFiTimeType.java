/*
 * Pairs date patterns with a process-wide clock. Class initialization records the gap between
 * wall-clock time and elapsedRealtime, and the local zone-plus-DST offset. currentTimeMillis adds
 * the gap to elapsed time, so later wall-clock changes are ignored until localTimeChanged
 * recomputes the gap. Each call that formats or parses builds a fresh Locale.US SimpleDateFormat.
 */
package com.bratenor.base;

import android.os.SystemClock;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public enum WeFiTimeType {
	Y_MONTH_DAY_TIME_MS("yyyy/MM/dd HH:mm:ss.SSS"),
	Y_MONTH_DAY_TIME("yyyy/MM/dd HH:mm:ss"),
	DAY_MONTH_Y_TIME_MS("dd/MM/yyyy HH:mm:ss.SSS"),
	MONTHNAME_DAY_Y_TIME("MMM dd,yyyy HH:mm:ss"),
	DAY_MONTH_Y_TIME("dd/MM/yyyy HH:mm:ss"),
	MONTH_DAY_TIME_MS("dd/MM HH:mm:ss.SSS"),
	MONTH_DAY_TIME("MM/dd HH:mm:ss"),
	TIME_MS("HH:mm:ss.SSS"),
	TIME("HH:mm:ss"),
	SEC_MS("ss.SSS"),
	DATE_CONNECTED("ddMMyyyy"),
	DATE_CONNECTED_Y_FIRST("yyyyMMdd"),
	FULL_LOCAL_TIME_FORMAT("yyyyMMddHHmmss"),   	
	TIME_CONNECTED("HHmmss");
	
	/**
	 * Example: the wall clock reads 1,000,000 ms while elapsedRealtime is 400,000, so the gap is
	 * 600,000; a reading taken 5,000 ms later gives 1,005,000.
	 */
	private static long s_gap;
	/**
	 * Set once at class initialization; localTimeChanged does not refresh it, so a later zone or
	 * DST change is not reflected.
	 */
	private static int s_localTimeOffset;
	
	private String m_format;
	
	static {
		long now = 0L;
		try
		{
		    synchronized (WeFiTimeType.class)
		    {
		    	now = System.currentTimeMillis();
		    	s_gap = now - SystemClock.elapsedRealtime();
		    }
		}
		catch(Throwable t) {s_gap = now; Log.e("WeFi", "Error initializing time, gap=" + s_gap, t);}
		
		try
		{
		    final Calendar localTime = Calendar.getInstance();
		    s_localTimeOffset =  localTime.get(Calendar.ZONE_OFFSET) + localTime.get(Calendar.DST_OFFSET);
		}
		catch (Throwable t) {Log.e("WeFi", "Error initializing calendar", t);}
	}
	
	   WeFiTimeType(String format) {
			this.m_format = format;
	   }
	   
		public String getFormat()
		{
			return m_format;
		}

		public String localTimeStr()
		{
			return formatTime(new Date(currentTimeMillis()));
		}
		
		public long timeStrToMillis(String timeStr) throws ParseException
		{
			SimpleDateFormat sdf = new SimpleDateFormat(m_format, Locale.US);
			return sdf.parse(timeStr).getTime();
		}
		
		public String localTimeFromUtcMillis(long utcMillis)
		{
			return formatTime(new Date(utcMillis));
		}
		
		/**
		 * The formatter uses the default zone, so subtracting the offset makes the printed fields
		 * show UTC. For example, with a +2h offset, an instant at 12:00 UTC would print 14:00 but
		 * prints 12:00 after the shift.
		 */
		public String gmtTimeFromUtcMillis(long utcMillis)
		{
			return formatTime(new Date(utcMillis - s_localTimeOffset));
		}
		
		private String formatTime(Date date)
		{
			SimpleDateFormat dff = new SimpleDateFormat(m_format, Locale.US);
			return (dff.format(date));
		}
		
	    // true utc
		public static long currentTimeMillis()
		{
		    return SystemClock.elapsedRealtime() + s_gap;
		}
		
	    // true utc
		public static Date getCurrentDate()
		{
		    return new Date(currentTimeMillis());
		}
		
		// utc offset adjusted
		public static long localTimeInMillis()
		{
		    return currentTimeMillis() + s_localTimeOffset;
		}

		/**
		 * Call this after the wall clock is set so that currentTimeMillis follows the new time.
		 * Only the gap is recomputed.
		 */
		public static void localTimeChanged() 
		{
			try
			{
				long thisGap = System.currentTimeMillis() - SystemClock.elapsedRealtime();
				if (thisGap != s_gap)
				{
				    s_gap = thisGap;
				}
			}
			catch(Throwable t) {Log.e("WeFi", "WeFiTimeType localTimeChanged() Exception");}
		}
}

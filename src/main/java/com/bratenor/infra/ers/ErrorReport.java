package com.bratenor.infra.ers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * One distinct error: its id is the hash of its stack trace, so the same error reported twice
 * keeps one report and counts the repeats. Saved as "<id>.err" with the id, the unreported count
 * and the report text.
 */
public class ErrorReport
{
	private final long m_uniqueId;
	private int m_unreportedCount = 1;
	private String m_text = "";

	public ErrorReport(Throwable t)
	{
		m_uniqueId = Log.getStackTraceString(t).hashCode();
	}

	private ErrorReport(long uniqueId, int unreportedCount, String text)
	{
		m_uniqueId = uniqueId;
		m_unreportedCount = unreportedCount;
		m_text = text;
	}

	public Long getUniqueId()
	{
		return m_uniqueId;
	}

	public void increaseUnreportedCount()
	{
		m_unreportedCount++;
	}

	public int getUnreportedCount()
	{
		return m_unreportedCount;
	}

	/**
	 * @param sameThread write now on the calling thread; otherwise on a new thread
	 */
	public void save(final File dir, boolean sameThread, StringBuilder info)
	{
		m_text = info == null ? "" : info.toString();
		Runnable write = () -> {
			try (FileWriter w = new FileWriter(new File(dir, m_uniqueId + ".err")))
			{
				w.write(m_uniqueId + "\n" + m_unreportedCount + "\n" + m_text);
			}
			catch (Exception e)
			{
				Log.e("ErrorReport", "could not save report " + m_uniqueId, e);
			}
		};
		if (sameThread)
			write.run();
		else
			new Thread(write, "ErrorReportSave").start();
	}

	/**
	 * Null when the file is not a readable report.
	 */
	public static ErrorReport load(File file)
	{
		try (BufferedReader r = new BufferedReader(new FileReader(file)))
		{
			long id = Long.parseLong(r.readLine().trim());
			int count = Integer.parseInt(r.readLine().trim());
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null)
				text.append(line).append('\n');
			return new ErrorReport(id, count, text.toString());
		}
		catch (Exception e)
		{
			return null;
		}
	}
}

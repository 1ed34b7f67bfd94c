package com.bratenor.infra.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Buffers log lines and appends them, gzip-compressed, to "<appTag>.log.gz" once the buffer holds
 * the given number of lines. When the file passes the size limit it is moved to "<appTag>.old.gz"
 * and a new one is started.
 */
public class ZippedFileLogger
{
	private final String m_appTag;
	private final int m_maxLines;
	private final long m_maxSize;
	private final File m_dir;
	private final boolean m_allowLog;
	private final List<String> m_buffer = new ArrayList<>();

	public ZippedFileLogger(String appTag, int maxLinesInBuffer, long maxSize, File dir)
	{
		m_appTag = appTag;
		m_maxLines = maxLinesInBuffer;
		m_maxSize = maxSize;
		m_dir = dir;
		m_allowLog = true;
	}

	/**
	 * Writes to the external storage's "WeFi" folder.
	 */
	public ZippedFileLogger(String appTag, int maxLinesInBuffer, int maxSize, boolean allowLog)
	{
		m_appTag = appTag;
		m_maxLines = maxLinesInBuffer;
		m_maxSize = maxSize;
		m_dir = new File(Environment.getExternalStorageDirectory(), "WeFi");
		m_allowLog = allowLog;
	}

	public String getAppTag()
	{
		return m_appTag;
	}

	public synchronized void log(LogSection section, int level, String msg)
	{
		if (!m_allowLog)
			return;
		m_buffer.add(System.currentTimeMillis() + " " + level + " " + section.stringValue() + ": " + msg);
		if (m_buffer.size() >= m_maxLines)
			flush();
	}

	public synchronized void flush()
	{
		if (m_buffer.isEmpty())
			return;
		try
		{
			m_dir.mkdirs();
			File file = new File(m_dir, m_appTag + ".log.gz");
			if (file.length() > m_maxSize)
				file.renameTo(new File(m_dir, m_appTag + ".old.gz"));
			try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file, true)))
			{
				for (String line : m_buffer)
					out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		catch (Throwable t)
		{
			Log.e(m_appTag, "ZippedFileLogger: could not write log file", t);
		}
		m_buffer.clear();
	}
}

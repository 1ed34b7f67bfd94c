package com.bratenor.ftp;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.infra.PoolExecutor;
import com.bratenor.infra.WeFiRunnable;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends FtpMan's files to the file server of the engine settings (EnginePrefs KEY_FTP_SERVER_*),
 * over FTP or, when the settings say so, SFTP. The files go to "<path>/<tag>", and into a
 * sub-folder named by the send time when addTimestamp is set, so later sends of files with the
 * same names do not replace earlier ones. Nothing is sent while no server host is set.
 */
public class GcsFileSender extends WeFiRunnable
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.FTP);

	private final File[] m_files;
	private final String m_tag;
	private final boolean m_addTimestamp;
	private final boolean m_deleteAfterSend;

	public GcsFileSender(File[] files, String tag, boolean addTimestamp, boolean deleteAfterSend)
	{
		super(PoolExecutor.LOW_PRIORITY, "GcsFileSender");
		m_files = files;
		m_tag = tag;
		m_addTimestamp = addTimestamp;
		m_deleteAfterSend = deleteAfterSend;
	}

	@Override
	public void onRun() throws Exception
	{
		EnginePrefs prefs = (EnginePrefs) EnginePrefs.getInstance();
		String host = prefs.getFtpServerHost();
		if (host == null || host.isEmpty())
		{
			LOG.w("GcsFileSender: no file server set, ", m_tag, " files not sent");
			return;
		}
		StringBuilder path = new StringBuilder(prefs.getFtpServerPath()).append('/').append(m_tag);
		if (m_addTimestamp)
			path.append('/').append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(WeFiTimeType.currentTimeMillis())));
		FtpFileSender sender = new FtpFileSender(m_files, host, prefs.getFtpServerPort(), prefs.getFtpServerUser(),
				prefs.getFtpServerPassword(), path.toString(), false, m_deleteAfterSend);
		if (prefs.getFtpServerUseSftp())
			sender.enableSftp();
		LOG.d("GcsFileSender: sending ", m_files.length, " ", m_tag, " entries to ", host, ":", path);
		sender.run();
	}
}

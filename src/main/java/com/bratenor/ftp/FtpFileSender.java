/*
 * Uploads local files and folders to an FTP or SFTP server as a low-priority pooled task,
 * optionally only over Wi-Fi and optionally deleting each file once stored. onRun checks the Wi-Fi
 * rule, then doFtpTask connects, logs in and walks into the target path, creating missing folders.
 * handleFilesList then uploads files and mirrors subfolders recursively. The Wi-Fi rule and the
 * connection are rechecked before each file, so losing either stops the upload partway, and a
 * connected session is logged out and disconnected at the end. enableSftp takes effect only if
 * called before the task runs.
 */
package com.bratenor.ftp;

import com.bratenor.infra.PoolExecutor;
import com.bratenor.infra.WeFiRunnable;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.os.factories.OsObjectsItf;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.infra.wifi.WiFiState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.StringTokenizer;

public class FtpFileSender extends WeFiRunnable {

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.FTP);

	private String m_host;
	private int    m_port;
	private String m_userName;
	private String m_password;
	private String m_path;

	private File[] m_filesToCopy;

	private boolean m_sftp;
	private boolean m_sendOnlyOnWifi;
	private boolean m_deleteAfterSending;

	public FtpFileSender(File[] filesToCopy,
			String host,
			int port,
			String userName,
			String password,
			String path,
			boolean sendOnlyOnWifi,
			boolean deleteAfterSending) {

		super(PoolExecutor.LOW_PRIORITY, "WeFiFtpClient");

		m_filesToCopy = filesToCopy;
		m_host = host;
		m_port = port;
		m_userName = userName;
		m_password = password;
		m_path = path;

		m_sendOnlyOnWifi = sendOnlyOnWifi;
		m_deleteAfterSending = deleteAfterSending;
	}

	/**
	 * Makes doFtpTask create a new WeFiSFtpClient instead of using the shared WeFiFtpClient
	 * instance.
	 */
	public void enableSftp() {
		m_sftp = true;
	}

	@Override
	public void onRun() throws Exception {
		if (isWifiConnectionAllowSendingFtp()) {
			doFtpTask();
		}
	}

	private void doFtpTask() {
		LOG.d("Starting FTP task");

		WeFiFtpClientItf ftpClient = null;

		try {
			if (isWifiConnectionAllowSendingFtp()) {
				if (!m_sftp)
					ftpClient = WeFiFtpClient.getInstance();
				else
					ftpClient = new WeFiSFtpClient();

				ftpClient.connect(InetAddress.getByName(m_host), m_port);

				// Uploads start only when login succeeds and the whole target path could be
				// entered or created; otherwise the session is just closed.
				if (ftpClient.login(m_userName, m_password)
						&& changeDirRecursively(ftpClient, m_path)) {
					handleFilesList(ftpClient, m_filesToCopy);
				}
			}
		} catch (Throwable t) {
			LOG.e("ftp login failed: ", t);
		} finally {
			// Logout is tried before disconnect, and disconnect runs even if logout throws; errors
			// from either are only logged.
			try {
				if (ftpClient != null && ftpClient.isConnected()) {
					try {
						ftpClient.logout();
					} finally {
						ftpClient.disconnect();
					}
				}
			} catch (Throwable t) {
				LOG.e("ftp logout failed: ", t);
			}
		}
	}

	/**
	 * Returns false when the checks fail up front or a nested directory cannot be entered or
	 * processed; a break caused by losing Wi-Fi or the connection mid-loop still returns true.
	 */
	private boolean handleFilesList(WeFiFtpClientItf ftpClient, File[] files) throws IOException {

		if (isWifiConnectionAllowSendingFtp()
				&& ftpClient.isConnected()) {

			for (File file : files) {

				if (!isWifiConnectionAllowSendingFtp() || !ftpClient.isConnected())
					break;

				String fileName = file.getName();

				if (file.isDirectory()) {

					try {
						// A local folder is mirrored by entering or creating a same-named remote
						// folder, uploading its contents and returning with
						// changeToParentDirectory so later siblings land in the right place; any
						// failure here abandons all remaining files.
						if (!changeDirRecursively(ftpClient, fileName)) {
							return false;
						}
					} catch (Throwable t) {
						LOG.e("Ftp change dir:", t.getMessage(), "; directory name:", fileName);
						return false;
					}

					LOG.d("FTP: handling folder ", fileName);
					File[] listFiles = file.listFiles();

					if (listFiles != null && listFiles.length > 0) {
						if (!handleFilesList(ftpClient, listFiles)) {
							return false;
						}
					}

					ftpClient.changeToParentDirectory();

				} else {

					boolean fileSent = sendFile(ftpClient, file);

					// A local file is removed only after a confirmed store; if delete fails it is
					// scheduled for removal when the JVM exits.
					if (fileSent && m_deleteAfterSending) {
						if (file.delete())
							LOG.d("WeFiFtpClient: file deleted --> ", file.getName());
						else
							file.deleteOnExit();
					}
				}
			}

			return true;
		}

		return false;
	}

	private boolean changeDirRecursively(WeFiFtpClientItf ftpClient, String path) throws IOException {

		// Splitting on '/' drops empty segments, so "/logs//day1" walks "logs" then "day1"
		// relative to the current remote directory, creating each missing one; a failed create or
		// enter returns false with the remote position left partway.
		StringTokenizer tokenizer = new StringTokenizer(path, "/");

		while (tokenizer.hasMoreTokens()) {
			String dir = tokenizer.nextToken();
			boolean res = ftpClient.changeWorkingDirectory(dir);

			if (!res) {
				if (!ftpClient.makeDirectory(dir)) {
					LOG.e("FtpClient makeDirectory failed - ", dir);
					return false;
				}

				if (!ftpClient.changeWorkingDirectory(dir)) {
					LOG.e("FtpClient changeWorkingDir failed - ", dir);
					return false;
				}
			}
		}

		return true;
	}

	private boolean sendFile(WeFiFtpClientItf ftpClient, File file) {
		String ftpFileName = file.getName();
		String fileAbsolutePath = file.getAbsolutePath();
		return sendFile(ftpClient, fileAbsolutePath, ftpFileName);
	}

	private boolean sendFile(WeFiFtpClientItf ftpClient, String filePath, String ftpFileName) {
		boolean storeFileResult = false;

		if (isWifiConnectionAllowSendingFtp()) {
			String replyStr = ftpClient.getReplyString();

			// Uploads proceed only if the last server reply holds 250, requested file action
			// completed, as after a directory change, or 226, transfer complete, as after a
			// previous upload; contains() matches these digits anywhere in the reply text.
			if (replyStr != null
					&& (replyStr.contains("250")
					|| replyStr.contains("226"))) {

				BufferedInputStream buffIn = null;

				try {
					// File type and passive mode are set before each store, and the input stream
					// is closed in finally whatever the outcome.
					ftpClient.setFileType();
					buffIn = new BufferedInputStream(new FileInputStream(filePath));
					ftpClient.enterLocalPassiveMode();
					storeFileResult = ftpClient.storeFile(ftpFileName, buffIn);
					LOG.d("Uploaded file: ", ftpFileName, ", reply=", replyStr);
				} catch (Throwable t) {
					LOG.e("Ftp send file:", t.getMessage());
				} finally {

					if (buffIn != null) {
						try {
							buffIn.close();
						} catch (Throwable t) {
							LOG.e("failed to close buffIn: ", t);
						}
					}
				}
			} else {
				LOG.e("Failed uploading file: ", ftpFileName, ", reply is: ", replyStr);
			}
		}

		return storeFileResult;
	}

	private boolean isWiFiConnected() {

		// A missing OS factory or Wi-Fi command object counts as disconnected.
		WiFiState ret = WiFiState.DISCONNECTED;
		OsObjectsItf objFactory = OsObjects.factory();

		if (objFactory != null) {
			WiFiCommands wifiCmds = objFactory.wifiCmds();
			if (wifiCmds != null) {
				ret = wifiCmds.getWiFiState();
			}
		}

		return WiFiState.CONNECTED == ret;
	}

	private boolean isWifiConnectionAllowSendingFtp() {
		// When m_sendOnlyOnWifi is false this is true without querying the Wi-Fi state.
		return !m_sendOnlyOnWifi || isWiFiConnected();
	}
}

/*
 * Wraps an Apache Commons Net FTPClient behind WeFiFtpClientItf and hands out a single lazily
 * created instance through getInstance. Each method forwards to that one FTPClient, logs its
 * arguments and result, and returns what the library returned. The caller drives the order:
 * connect, then login, then passive mode, file type, directory moves and storeFile, and finally
 * logout and disconnect. Because all state lives in the one FTPClient, every caller of getInstance
 * shares the same connection and working directory.
 */
package com.bratenor.ftp;

import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * <p>
 * Provides File Transport Protocol Client functionality,<br>
 * for uploading files to WeFi Server Side
 * 
 */
class WeFiFtpClient implements WeFiFtpClientItf {

	// ==========================================================
	// CONSTRUCTOR
	// ==========================================================
    
    protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.FTP);
    
	/**
	 * Private, so getInstance is the only way to obtain an object; the FTPClient made here carries
	 * the connection state that all later calls rely on.
	 */
	private WeFiFtpClient() {		
		LOG.d("WeFiFtpClientImpl: create new instance");
		this.m_ftpClient = new FTPClient();
	}

	/**
	 * Returns the shared instance of {@link WeFiFtpClientItf}.<br/>
	 * In case instance wasn't previously created, creates new instance.<br/>
	 * 
	 * @return instance of {@link WeFiFtpClientItf}
	 */
	public static WeFiFtpClientItf getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (WeFiFtpClient.s_instance==null) {
			WeFiFtpClient.s_instance = new WeFiFtpClient();
		}

		return WeFiFtpClient.s_instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bratenor.ftp.WeFiFtpClientItf#connect(java.net.InetAddress, int)
	 */
	public void connect(InetAddress host, int port) throws SocketException, IOException {
		LOG.d("WeFiFtpClientImpl: connect to host=", host, ", port=", port);
		// Opens the control connection only; login has to follow before any directory or upload
		// command.
		m_ftpClient.connect(host, port);
 	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bratenor.ftp.WeFiFtpClientItf#login(java.lang.String, java.lang.String)
	 */
	public boolean login(String userName, String password) throws IOException {
        boolean result = m_ftpClient.login(userName, password);
        // Only the user name and the outcome are logged; the password is passed on but never
        // written to the log.
        LOG.d("WeFiFtpClientImpl: in login, userName=", userName, ", result=", result);
        return result;
	}

	public boolean changeWorkingDirectory(String path) throws IOException {
        // False means the server refused the change; the server's last reply text can then be read
        // with getReplyString.
        boolean result = m_ftpClient.changeWorkingDirectory(path);
        LOG.d("WeFiFtpClientImpl: in changeWorkingDirectory, path=", path, ", result=", result);
        return result;
	}

	public boolean isConnected() {
        return m_ftpClient.isConnected();
	}

	public boolean logout() throws IOException {
        boolean result = m_ftpClient.logout();
        LOG.d("WeFiFtpClientImpl: in logout, result=", result);
        return result;
	}

	public void disconnect() throws IOException {
		m_ftpClient.disconnect();
		LOG.d("WeFiFtpClientImpl: in disconnect");
	}

	public boolean makeDirectory(String fileName) throws IOException {
        boolean result = m_ftpClient.makeDirectory(fileName);
        LOG.d("WeFiFtpClientImpl: in makeDirectory, fileName=", fileName, ", result=", result);
        return result;
	}

	public boolean changeToParentDirectory() throws IOException {
        boolean result = m_ftpClient.changeToParentDirectory();
        LOG.d("WeFiFtpClientImpl: in changeToParentDirectory, result=", result);
        return result;
	}

	public String getReplyString() {
		String result = m_ftpClient.getReplyString();
		LOG.v("WeFiFtpClientImpl: in getReplyString, result=", result);
		return result;
	}

	public void enterLocalPassiveMode() {
		m_ftpClient.enterLocalPassiveMode();
		LOG.v("WeFiFtpClientImpl: in enterLocalPassiveMode");
	}

	public boolean storeFile(String ftpFileName, BufferedInputStream buffIn) throws IOException {
		boolean result = false; 
		// A null stream skips the upload entirely and reports false without contacting the server.
		if (buffIn != null)
		{
			result = m_ftpClient.storeFile(ftpFileName, buffIn);
		}
		LOG.d("WeFiFtpClientImpl: in storeFile, ftpFileName=", ftpFileName, ", buffIn=", buffIn, ", result=", result);
		return result;
	}

	public boolean setFileType() throws IOException {
		// Binary type makes the server store the bytes unchanged instead of converting line
		// endings as ASCII mode would.
		boolean result = m_ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
		LOG.v("WeFiFtpClientImpl: in setFileType, result=", result);
		return result;
	}

	// ==========================================================
	// PRIVATE MEMBERS
	// ==========================================================

	private static WeFiFtpClientItf s_instance = null;
	private FTPClient m_ftpClient;
}

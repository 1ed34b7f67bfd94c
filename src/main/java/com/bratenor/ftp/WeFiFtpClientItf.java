package com.bratenor.ftp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * The file-transfer calls FtpFileSender makes, served over FTP (WeFiFtpClient) or SFTP
 * (WeFiSFtpClient).
 */
public interface WeFiFtpClientItf
{
	void connect(InetAddress host, int port) throws SocketException, IOException;

	boolean login(String userName, String password) throws IOException;

	boolean changeWorkingDirectory(String path) throws IOException;

	boolean isConnected();

	boolean logout() throws IOException;

	void disconnect() throws IOException;

	boolean makeDirectory(String fileName) throws IOException;

	boolean changeToParentDirectory() throws IOException;

	/** The text of the server's last reply. */
	String getReplyString();

	void enterLocalPassiveMode();

	boolean storeFile(String remoteName, BufferedInputStream local) throws IOException;

	/** Binary transfers. */
	boolean setFileType() throws IOException;
}

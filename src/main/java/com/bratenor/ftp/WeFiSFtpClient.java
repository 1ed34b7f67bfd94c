/*
 * Implements the same client interface over SFTP with JSch, mapping FTP-style calls onto a
 * password-authenticated SSH session and one sftp channel. connect only records the host and port,
 * and login opens the session and channel, so changeWorkingDirectory, makeDirectory and storeFile
 * return false until login has succeeded. logout, enterLocalPassiveMode and setFileType do no SFTP
 * work. JSch errors are rethrown as IOException, except a missing directory in
 * changeWorkingDirectory, which yields false.
 */
package com.bratenor.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Properties;

public class WeFiSFtpClient implements WeFiFtpClientItf {
 
    protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.FTP);

	private JSch mJSch;
	/**
	 * Null until login; replaced by a new session on each login.
	 */
	private Session mSession;
	/**
	 * Null until login opens the channel; isConnected treats null as not connected.
	 */
	private ChannelSftp mChannelSftp;
	/**
	 * Set by connect and read by login, so connect must run first.
	 */
	private String mHost;
	private int mPort;
	public WeFiSFtpClient() {
		super();
		mJSch = new JSch();
		

		LOG.d("WeFiSFtpClient: constructed");
	}
	
    /* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#connect(java.net.InetAddress, int)
	 */
    @Override
	public void connect(InetAddress host, int port) throws SocketException, IOException {
		// No socket is opened here; a host that cannot be reached shows up later as an IOException
		// from login.
		LOG.d("WeFiSFtpClient: init connection to host=", host, ", port=", port);
		// (there's no init connection on ChannelSftp)
		mHost = host.getHostName();
		mPort = port;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#login(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean login(String userName, String password) throws IOException {
		LOG.d("WeFiSFtpClient: login, userName=", userName);
		try {
			mSession = mJSch.getSession(userName, mHost, mPort);
			mSession.setPassword(password);
			Properties config = new Properties();
			// Host key checking is switched off, so the session connects without the server's key
			// being in a known-hosts list.
			config.put("StrictHostKeyChecking", "no");
			mSession.setConfig(config);

			// Authentication happens here; a rejected password throws JSchException, which ends up
			// as IOException rather than a false return.
			mSession.connect();

			Channel channel = mSession.openChannel("sftp");
			channel.connect();
			mChannelSftp = (ChannelSftp) channel;
	 		return mChannelSftp.isConnected();
		} catch (JSchException e) {
			throw new IOException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#changeWorkingDirectory(java.lang.String)
	 */
	@Override
	public boolean changeWorkingDirectory(String path) throws IOException {
		boolean result = false;
		try {
			// With no open channel the path is not sent and the method returns false.
			if (isConnected()) {
				mChannelSftp.cd(path);
				result = true;
			}
		} catch (SftpException e) {
			// A missing folder answers false, as FTP does, so the caller can create it.
			if (e.id != ChannelSftp.SSH_FX_NO_SUCH_FILE)
				throw new IOException(e);
		}
		LOG.d("WeFiSFtpClient: changeWorkingDirectory, path=", path, ", result=", result);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#isConnected()
	 */
	@Override
	public boolean isConnected() {
		boolean connected = (mChannelSftp != null && mChannelSftp.isConnected());
		LOG.d("WeFiSFtpClient: isConnected, result=", connected);
		return connected;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#logout()
	 */
	@Override
	public boolean logout() throws IOException {
		LOG.d("WeFiSFtpClient: logout");
		// SFTP has no separate logout step; the session and channel are closed in disconnect.
		return true; // doesn't matter
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#disconnect()
	 */
	@Override
	public void disconnect() throws IOException {
		LOG.d("WeFiSFtpClient: disconnect");
		
		// The channel is closed before the session that carries it, and each step is guarded, so
		// calling this before login or a second time skips both steps.
		if (mChannelSftp != null && mChannelSftp.isConnected()) {
			mChannelSftp.exit();
			mChannelSftp.disconnect();
		}
		if (mSession != null && mSession.isConnected()) {
			mSession.disconnect();
		}
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#makeDirectory(java.lang.String)
	 */
	@Override
	public boolean makeDirectory(String fileName) throws IOException {
		boolean result = false;
		try {
			if (isConnected()) {
				// Any refusal from the server arrives as SftpException and is rethrown, so false
				// here only means there was no open channel.
				mChannelSftp.mkdir(fileName);
				result = true;
			}
		} catch (SftpException e) {
			throw new IOException(e);
		}
		LOG.d("WeFiSFtpClient: makeDirectory, fileName=", fileName, ", result=", result);
		return result;
	}
	
    /**
     * Returns the path up to its last slash: /a/b gives /a, /a gives /, while null, empty, / or a
     * name with no slash gives an empty string.
     */
    private String getParentDirectory(String fullPath) {
        if (fullPath != null && !fullPath.isEmpty() && !"/".equals(fullPath)) {
            int index = fullPath.lastIndexOf('/');
            if (index >= 0)
                return index == 0 ? "/" : fullPath.substring(0, index);
        }

        return "";
    }

    /* (non-Javadoc)
     * @see com.bratenor.ftp.WeFiFtpClientItf#changeToParentDirectory()
     */
	@Override
	public boolean changeToParentDirectory() throws IOException {
		
        String parentDir = null;
        
        boolean result;
        try {
            // If login has not run, mChannelSftp is null and the resulting exception is wrapped
            // below like any other.
            parentDir = getParentDirectory(mChannelSftp.pwd());
            result = changeWorkingDirectory(parentDir);

        } catch (Exception e) {
            // The broad catch wraps SftpException from pwd, and also an IOException from
            // changeWorkingDirectory, into a new IOException.
            throw new IOException(e);
        }
        
        LOG.d("WeFiSFtpClient: changeToParentDirectory, parentDirectory: ", parentDir,
                ", result=", result);
        
        return result;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#getReplyString()
	 */
	@Override
	public String getReplyString() {
		// reports the FTP success code "250" while connected
		String result = (isConnected() ? "250" : "not connected");
		return result;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#enterLocalPassiveMode()
	 */
	@Override
	public void enterLocalPassiveMode() {
		// n/a for sftp
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#storeFile(java.lang.String, java.io.BufferedInputStream)
	 */
	@Override
	public boolean storeFile(String ftpFileName, BufferedInputStream buffIn) throws IOException {
		boolean result = false;
		
		// A null stream or no open channel returns false without writing anything.
		if (buffIn != null && isConnected()) {
			try {
				// The remote name is resolved against the directory last set through
				// changeWorkingDirectory.
				mChannelSftp.put(buffIn, ftpFileName);
				result = true;
			} catch (SftpException e) {
				throw new IOException(e);
			}
		}
		
		LOG.d("WeFiSFtpClient: storeFile, ftpFileName=", ftpFileName, ", buffIn=", buffIn, ", result=", result);
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.bratenor.ftp.WeFiFtpClientItf#setFileType()
	 */
	@Override
	public boolean setFileType() throws IOException {
		// n/a for sftp
		return true;
	}

}

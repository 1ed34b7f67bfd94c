/*
 * Fetches files over SFTP with JSch, logging in with a password and checking the host key against
 * the known-hosts file loaded in Create. The caller must call connect before downloadUxtFile or
 * runUxtScript, since both open channels on mSession, and should call close afterwards to end the
 * session. A download first runs a remote find under the configured root over an exec channel. It
 * takes the directory of the reported path, changes to it on an SFTP channel and streams the file
 * into a local path. If the copy fails, any partial local file is deleted.
 */
package com.bratenor.uxtparse;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloader
{
	private String mUserName = null;
	private String mPassword = null;
	private String mHostname = null;
	private String mRemoteDir = null;
	
	private int				mPort = 22;
	/**
	 * Null until connect succeeds; every channel is opened on this session.
	 */
	private Session			mSession;
	private JSch			mSshChanngel;
	/**
	 * Connect timeout in milliseconds, passed to Session.connect.
	 */
	private int				mTimeout = 200000;
	
	private FileDownloader(String username, String password, String hostname, String remoteDir)
	{
		mUserName = username;
		mPassword = password;
		mHostname = hostname;
		mRemoteDir = remoteDir;
	}
		
	public static FileDownloader Create(String username, String password, String hostname, String knownHostsFileName, String remoteDir) throws UxtDownloadException
	{
		FileDownloader self = new FileDownloader(username, password, hostname, remoteDir);
		self.initializeJSCH(knownHostsFileName);
		return self;
	}
		
	
	public void connect() throws UxtDownloadException {
        try {
        	mSession = mSshChanngel.getSession(mUserName, mHostname, mPort);
        	mSession.setPassword(mPassword);
        	// Host key is verified against the known hosts file loaded in initializeJSCH
        	mSession.setConfig ("StrictHostKeyChecking", "yes");
        	mSession.connect(mTimeout);
        } catch (JSchException jschX) {
        	
            throw new UxtDownloadException("Failed to connect or login to " + mHostname, jschX);
        }
    }

	private void initializeJSCH(String knownHostsFileName) throws UxtDownloadException
	{
		try 
		{
			mSshChanngel = new JSch();
			mSshChanngel.setKnownHosts(knownHostsFileName);
		} 
		catch (JSchException e) 
		{
			throw new UxtDownloadException("Failed to initialize JSch", e);
		}
	}
	
	public void downloadUxtFile(String remoteName, String localPath) throws UxtDownloadException
	{
		String remoteDir = getRemoteDir(remoteName);
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		Channel channel = null;
		boolean success = false;
		try 
		{
			channel = mSession.openChannel( "sftp" );
			channel.connect();
			ChannelSftp channelSftp = (ChannelSftp) channel;
			channelSftp.cd(remoteDir);
			byte ab[] = new byte[1024];
			int i;
			in = new BufferedInputStream(channelSftp.get(remoteName));
			out = new BufferedOutputStream(new FileOutputStream(localPath));
			while ((i = in.read(ab)) != -1)
				out.write(ab, 0, i);
			out.flush();
			success = true;
		} 
		catch (Exception e) 
		{
			throw new UxtDownloadException(
				"Failed to download file " + remoteDir + " into local path " + localPath, e);
		} 
		finally
		{
			// The channel and streams are released whether or not the copy succeeded, and only a
			// failed copy removes the local file.
			if (channel != null)
				channel.disconnect();
			close(in, out);
			if (!success)
			{
				File f = new File(localPath);
				f.delete();
			}
		}
	}
	
	private String getRemoteDir(String remoteName) throws UxtDownloadException
	{
		String cmd ="find " + mRemoteDir + " -name " + shellQuote(remoteName);
		String remotePath = sendCommand(cmd);
		if ((remotePath == null) || (remotePath.length() == 0))
		{
			throw new UxtDownloadException("Cannot find UXT file \"" + remoteName + "\" on remote server");
		}
		// For find output "/r/a/f.uxt" followed by a newline, the last slash gives the directory
		// "/r/a".
		int lastSlash = remotePath.lastIndexOf('/');
		if (lastSlash < 0)
		{
			throw new UxtDownloadException("Remote path (" + remotePath + ") does not contain slashes");
		}
		return remotePath.substring(0, lastSlash);
	}

	// Wraps a value in single quotes so the remote shell takes it literally
	private static String shellQuote(String value)
	{
		if (value == null)
			return "''";
		// Each embedded quote is closed, escaped and reopened, so it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	private String sendCommand(String command) throws UxtDownloadException
	{
		StringBuilder outputBuffer = new StringBuilder();
		Channel channel = null;
		try
		{
			channel = mSession.openChannel("exec");
			((ChannelExec)channel).setCommand(command);
		    // Reads the command's standard output one byte at a time until end of stream. Each
		    // byte is cast straight to a char, so multi-byte text is not decoded.
		    InputStream commandOutput = channel.getInputStream();
		    channel.connect();
		    while (true)
		    {
		    	int readByte = commandOutput.read();
		    	if (readByte == -1)
		    	{
		    		channel.disconnect();
		    		break;
		    	}
		    	outputBuffer.append((char)readByte);
		    } 
		}
		catch (Exception e)
		{
			throw new UxtDownloadException("Error running remote command \"" + command + "\"", e);
		}
		finally
		{
			if (channel != null)
				channel.disconnect();
		}
	    return outputBuffer.toString();
	}
	
	public void  close()
	{
		if (mSession != null)
			mSession.disconnect();
	}

	public static boolean runUxtScript(String uxtFileName,FileDownloader sshManager) throws JSchException
	{
		Boolean uxt_script = false;
		try{
			String uxtFilePath;
			String cmd = "find /var/wefi/uxt/data -name " + shellQuote(uxtFileName);
			String line = sshManager.sendCommand(cmd);
			// Keeps the text after the first "data" in the found path. For a path ending in
			// data/2/f.uxt, "/2/f.uxt" is appended to ./data in the script command.
			uxtFilePath = line.split("data", 2)[1];
			
			/*Run UXT File*/
			cmd = "cd /var/wefi/uxt; ./parseFile.sh ./data" + uxtFilePath;
			line = sshManager.sendCommand(cmd);
			
			// Success means the script wrote nothing to standard output. Any exception, including
			// no match from find, leads to false.
			if(line.compareTo("") == 0){
				uxt_script = true;
			}
			else{
				System.out.println("Running of UXT_Script Faild");
			}
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Running of UXT_Script Faild");
		}

		return uxt_script;
	}

	private static void close(InputStream in, OutputStream out) {
		// The output stream is closed first, and close failures on either stream are ignored.
		close(out);
		close(in);
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	private static void close(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}
}

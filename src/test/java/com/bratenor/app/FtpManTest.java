package com.bratenor.app;

import static org.junit.Assert.*;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.ftp.FtpMan;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiWiFiState;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * FtpMan sends the waiting log files to the file server of the settings (a local FTP server) once
 * Wi-Fi has internet, and deletes them after sending; without internet it sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpManTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() throws Exception
	{
		AppProcess.reset();
	}

	private static File find(File dir, String name)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return null;
		for (File f : files)
		{
			File found = f.isDirectory() ? find(f, name) : (f.getName().equals(name) ? f : null);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test(timeout = 60000)
	public void sendsWaitingLogsOnceWiFiHasInternet() throws Exception
	{
		File root = tmp.newFolder("ftproot");
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("u");
		user.setPassword("pw");
		user.setHomeDirectory(root.getAbsolutePath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		try
		{
			int port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();
			EnginePrefs prefs = (EnginePrefs) EnginePrefs.getInstance();
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_HOST, "127.0.0.1");
			prefs.setInt(EnginePrefs.KEY_FTP_SERVER_PORT, port);
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_USER, "u");
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_PASSWORD, "pw");
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_PATH, "up");
			prefs.setBoolean(EnginePrefs.KEY_FTP_SERVER_USE_SFTP, false);

			File cache = WeFiUtilExt.getWeFiFtpCacheDir(SingleWeFiApp.getInstance().App());
			cache.mkdirs();
			File log = new File(cache, "engine.log");
			Files.write(log.toPath(), "line 1\n".getBytes(StandardCharsets.UTF_8));

			FtpMan ftpMan = new FtpMan();
			WeFiExtendedState state = new WeFiExtendedState();
			state.setWiFiState(WeFiWiFiState.CONNECTED);
			ftpMan.onWiFiStateChanged(state);
			Thread.sleep(500);
			assertNull(find(root, "engine.log"));
			assertTrue(log.exists());

			state.setWiFiState(WeFiWiFiState.INTERNET);
			ftpMan.onWiFiStateChanged(state);
			File sent = null;
			while (sent == null || log.exists())
			{
				Thread.sleep(50);
				sent = find(new File(root, "up/Logs"), "engine.log");
			}
			assertEquals("line 1\n", new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));
		}
		finally
		{
			server.stop();
		}
	}
}

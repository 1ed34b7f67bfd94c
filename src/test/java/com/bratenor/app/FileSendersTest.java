package com.bratenor.app;

import static org.junit.Assert.*;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.ftp.FtpFileSender;
import com.bratenor.ftp.GcsFileSender;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.Collections;

/**
 * FtpMan's sender sends a file and a folder tree to the SFTP server of the settings; FtpFileSender
 * does the same over FTP. Both servers are local.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSendersTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() throws Exception
	{
		AppProcess.reset();
	}

	private File[] localFiles() throws Exception
	{
		File log = tmp.newFile("a.log");
		Files.write(log.toPath(), "line 1\n".getBytes(StandardCharsets.UTF_8));
		File dir = tmp.newFolder("clk");
		Files.write(new File(dir, "c1.txt").toPath(), "click".getBytes(StandardCharsets.UTF_8));
		return new File[] { log, dir };
	}

	private static void assertReceived(File root) throws Exception
	{
		assertEquals("line 1\n", new String(Files.readAllBytes(new File(root, "up/logs/a.log").toPath()), StandardCharsets.UTF_8));
		assertEquals("click", new String(Files.readAllBytes(new File(root, "up/logs/clk/c1.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test(timeout = 60000)
	public void ftpManSenderSendsToTheSftpServerOfTheSettings() throws Exception
	{
		File root = tmp.newFolder("sftproot");
		KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
		gen.initialize(256);
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		sshd.setKeyPairProvider(KeyPairProvider.wrap(gen.generateKeyPair()));
		sshd.setPasswordAuthenticator((user, pass, session) -> "u".equals(user) && "pw".equals(pass));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		sshd.start();
		try
		{
			File[] files = localFiles();
			EnginePrefs prefs = (EnginePrefs) EnginePrefs.getInstance();
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_HOST, "127.0.0.1");
			prefs.setInt(EnginePrefs.KEY_FTP_SERVER_PORT, sshd.getPort());
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_USER, "u");
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_PASSWORD, "pw");
			prefs.setString(EnginePrefs.KEY_FTP_SERVER_PATH, "up");
			prefs.setBoolean(EnginePrefs.KEY_FTP_SERVER_USE_SFTP, true);
			new GcsFileSender(files, "logs", false, true).run();
			assertReceived(root);
			assertFalse(files[0].exists());
		}
		finally
		{
			sshd.stop(true);
		}
	}

	@Test(timeout = 60000)
	public void sendsOverFtpAndKeepsFilesWhenAskedTo() throws Exception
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
			int port = ((org.apache.ftpserver.impl.DefaultFtpServer)server).getListener("default").getPort();
			File[] files = localFiles();
			new FtpFileSender(files, "127.0.0.1", port, "u", "pw", "up/logs", false, false).run();
			assertReceived(root);
			assertTrue(files[0].exists());
		}
		finally
		{
			server.stop();
		}
	}
}

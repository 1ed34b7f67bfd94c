package com.bratenor.ftp;

import static org.junit.Assert.*;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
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

/** FtpFileSender sends a file and a folder tree to a local SFTP and a local FTP server. */
@RunWith(RobolectricTestRunner.class)
public class FtpFileSenderTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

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
	public void sendsOverSftpAndDeletesSentFiles() throws Exception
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
			FtpFileSender sender = new FtpFileSender(files, "127.0.0.1", sshd.getPort(), "u", "pw", "up/logs", false, true);
			sender.enableSftp();
			sender.run();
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

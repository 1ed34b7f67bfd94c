package com.bratenor.uxtparse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.command.AbstractCommandSupport;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs Main in a child JVM, since it ends with System.exit, in a temp working dir and user.home. */
public class UxtParseTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String output;

	/** A version 4 file with one SSID; its CRC (plus crcDelta) covers every byte before it. */
	private static byte[] uxt(long crcDelta) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		d.writeInt(4);							// version
		d.writeLong(0); d.writeLong(0);			// start, end
		d.writeInt(7); d.writeInt(8);			// UEID, CNC
		d.writeInt(1); d.writeInt(2); d.writeInt(3);	// vendor, model, OS
		d.writeByte(5); d.writeInt(6); d.writeByte(0);	// platform, carrier, reported networks
		d.writeByte(0);							// domains
		d.writeInt(0);							// pixels
		d.writeByte(0);							// no device info
		d.writeByte(1); d.writeInt(12345); d.writeUTF("HomeNet");	// SSIDs
		d.writeByte(0); d.writeByte(0); d.writeByte(0);	// app, domain, tag names
		// For ASCII strings FileParser's CRC equals a CRC32 over the raw bytes.
		CRC32 crc = new CRC32();
		crc.update(bytes.toByteArray());
		d.writeLong(crc.getValue() + crcDelta);
		return bytes.toByteArray();
	}

	private static File write(File file, byte[] data) throws IOException
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	private static String read(File file) throws IOException
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private int run(File dir, String... args) throws Exception
	{
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), Main.class.getName(), "uxtparse"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor();
	}

	private static void assertParsed(File txt) throws IOException
	{
		String text = read(txt);
		assertTrue(text, text.startsWith("File version: 4\n"));
		assertTrue(text, text.contains("UEID:     7\nCNC:      8\n"));
		assertTrue(text, text.contains("Carrier:  6\n"));
		assertTrue(text, text.contains("SSIDs string map: 1 item\n        12345 --> HomeNet\n"));
	}

	@Test(timeout = 60000)
	public void parsesLocalFileAndFolder() throws Exception
	{
		File dir = tmp.newFolder();
		File bin = write(new File(dir, "a.bin"), uxt(0));
		assertEquals(output, 0, run(dir, "-c", "-l", "a.bin"));
		assertParsed(new File(dir, "a.bin.txt"));
		assertTrue(output, output.contains("12345 --> HomeNet"));

		File folder = new File(dir, "f");
		write(new File(folder, "b.bin"), uxt(0));
		write(new File(folder, "sub/c.bin"), uxt(0));
		assertEquals(output, 0, run(dir, "-l", folder.getPath()));
		assertParsed(new File(folder, "b.bin.txt"));
		assertParsed(new File(folder, "sub/c.bin.txt"));
		assertTrue(bin.exists());
	}

	@Test(timeout = 60000)
	public void usageAndParseErrorsExit1And4() throws Exception
	{
		File dir = tmp.newFolder();
		assertEquals(output, 1, run(dir, "-l"));
		assertTrue(output, output.contains("Usage:") && output.contains("uxtparse -l [-d] [-c] <localFilename>"));

		write(new File(dir, "bad.bin"), uxt(1));
		assertEquals(output, 4, run(dir, "-l", "bad.bin"));
		assertTrue(output, output.contains("Bad CRC"));
		assertFalse(new File(dir, "bad.bin.txt").exists());
	}

	/** FileDownloader always uses port 22, so the server binds it (tests run as root). */
	@Test(timeout = 120000)
	public void downloadsOverSftpAndParses() throws Exception
	{
		File dir = tmp.newFolder();
		File root = tmp.newFolder();
		byte[] data = uxt(0);
		write(new File(root, "in/r.bin"), data);
		KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
		gen.initialize(256);
		KeyPair key = gen.generateKeyPair();
		write(new File(dir, ".ssh/known_hosts"),
				("127.0.0.1 " + PublicKeyEntry.toString(key.getPublic()) + "\n").getBytes(StandardCharsets.UTF_8));
		write(new File(dir, "uxtconf.txt"), ("localdir=" + dir + "/dl\nhostname=127.0.0.1\nusername=u\n"
				+ "password=pw\nremotedir=.\n").getBytes(StandardCharsets.UTF_8));
		new File(dir, "dl").mkdir();

		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(22);
		sshd.setKeyPairProvider(KeyPairProvider.wrap(key));
		sshd.setPasswordAuthenticator((user, pass, session) -> "u".equals(user) && "pw".equals(pass));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		// Runs the remote command (the downloader's find) in a shell inside the SFTP root.
		sshd.setCommandFactory((channel, command) -> new AbstractCommandSupport(command, null)
		{
			@Override
			public void run()
			{
				try
				{
					Process p = new ProcessBuilder("sh", "-c", getCommand()).directory(root).start();
					p.getInputStream().transferTo(getOutputStream());
					getOutputStream().flush();
					onExit(p.waitFor());
				}
				catch (Exception e)
				{
					onExit(1, e.toString());
				}
			}
		});
		sshd.start();
		try
		{
			assertEquals(output, 0, run(dir, "r.bin"));
		}
		finally
		{
			sshd.stop(true);
		}
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "dl/r.bin").toPath()));
		assertParsed(new File(dir, "dl/r.bin.txt"));
	}
}

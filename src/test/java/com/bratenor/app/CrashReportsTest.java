package com.bratenor.app;

import static org.junit.Assert.*;

import backend.UploadEndpoints;

import com.bratenor.gui.infra.GuiErrReportsConfig;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.ui.base.GuiPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Crash reports of the GUI process are saved and sent to the crash server of the settings. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private UploadEndpoints endpoints;
	private GuiErrReportsConfig config;

	@Before
	public void setUp() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		endpoints = UploadEndpoints.mount(server, tmp.getRoot());
		server.start();
		GuiPrefs.getInstance().setCrashServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
		config = new GuiErrReportsConfig();
		ErrorReportsMngr.setErrorsConfig(config);
	}

	@After
	public void tearDown() throws Exception
	{
		server.stop(0);
		AppProcess.reset();
	}

	private static String waitForOneFile(File dir) throws Exception
	{
		for (int i = 0; i < 100; ++i)
		{
			File[] files = dir.listFiles();
			if (files != null && files.length == 1)
				return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
			Thread.sleep(100);
		}
		fail("nothing in " + dir);
		return null;
	}

	private int savedReports()
	{
		int n = 0;
		for (File f : config.errorsFolder().listFiles())
			n += f.isDirectory() ? f.listFiles().length : 1;
		return n;
	}

	@Test
	public void createCrashReportReachesTheCrashServer() throws Exception
	{
		WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "cache write failed", new IllegalStateException("disk full"), "f.bin");
		String report = waitForOneFile(endpoints.crashDir());
		assertTrue(report, report.contains("disk full"));
		assertTrue(report, report.contains("cache write failed"));
		for (int i = 0; i < 50 && savedReports() > 0; ++i)
			Thread.sleep(100);
		assertEquals("sent report deleted", 0, savedReports());
	}

	@Test
	public void fatalReportIsKeptWhileTheServerFailsAndSentLater() throws Exception
	{
		endpoints.failing(true);
		ErrorReportsMngr.fatalCrashReport(false, new RuntimeException("uncaught in engine"));
		assertEquals(1, savedReports());
		assertFalse(ErrorReportsMngr.sendAllReports());
		assertEquals(1, savedReports());
		assertTrue(config.getLastUnSeccessfullCrashTry() > 0);

		endpoints.failing(false);
		assertTrue(ErrorReportsMngr.sendAllReports());
		assertEquals(0, savedReports());
		assertTrue(waitForOneFile(endpoints.crashDir()).contains("uncaught in engine"));
	}
}

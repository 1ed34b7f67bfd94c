package com.bratenor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.logic.EnginePrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

import selfupdate.SelfUpdateManager;
import selfupdate.SelfUpdateResponse;

/**
 * SelfUpdateManager, given an update offer (a SelfUpdateResponse made here), queues the package's
 * download with the OS download manager; the package then checks against the offered SHA-256.
 * Robolectric's download manager records requests without fetching, so the test fetches the
 * queued URI from the local server into the queued destination, as the OS would.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest
{
	private HttpServer server;

	@After
	public void tearDown() throws Exception
	{
		if (server != null)
			server.stop(0);
		AppProcess.reset();
	}

	private static String sha256Hex(byte[] data) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(data))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	@Test
	public void offeredPackageIsQueuedDownloadedAndChecked() throws Exception
	{
		byte[] apk = "PK\3\4 new engine build 2".getBytes("UTF-8");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/updates/app-2.apk", x -> {
			x.sendResponseHeaders(200, apk.length);
			x.getResponseBody().write(apk);
			x.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/updates/app-2.apk";
		Context ctx = ApplicationProvider.getApplicationContext();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));

		SelfUpdateManager manager = new SelfUpdateManager();
		manager.checkForUpdates(new SelfUpdateResponse("", "00"));
		assertEquals("no offer, no download", 0, downloads.getRequestCount());

		manager.checkForUpdates(new SelfUpdateResponse(url, sha256Hex(apk)));
		EnginePrefs prefs = (EnginePrefs) EnginePrefs.getInstance();
		long id = prefs.getLong("LastApkUpdateDownloadReference", -1);
		DownloadManager.Request request = downloads.getRequest(id);
		assertNotNull(request);
		assertEquals(Uri.parse(url), shadowOf(request).getUri());
		Uri destination = shadowOf(request).getDestination();
		assertTrue(destination.getPath(), destination.getPath().endsWith("/Download/app-2.apk"));

		File file = new File(destination.getPath());
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream())
		{
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		assertTrue(manager.isSha256Match(file));
		prefs.setLastApkSha256(sha256Hex("other build".getBytes("UTF-8")));
		assertFalse(manager.isSha256Match(file));
	}
}

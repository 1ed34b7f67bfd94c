package uxt;

import static org.junit.Assert.*;

import backend.UploadEndpoints;

import com.bratenor.behave.BehaviorFileUploadStatusItf;
import com.bratenor.core.net.WfFileUpload;
import com.bratenor.cross.factories.urlc.WfHttpCallback;
import com.bratenor.cross.factories.urlc.WfHttpResponse;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.types.hes.TConnType;
import com.bratenor.uxtparse.Main;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import welbefen.database.DbTestSupport;
import welbefen.database.entity.uxt.UxtEntity;
import welbefen.database.entity.uxt.UxtUploadHistoryEntity;
import welbefen.database.enums.BehaviourSavingMode;
import welbefen.database.enums.UxtProcessedStatus;
import welbefen.repository.uxt.UxtRepositoryImpl;
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl;

/**
 * A UXT file made from recorded samples is kept in the Uxt tables, parses with uxtparse and is
 * posted to the upload endpoint; the completion marks it sent or failed as the uploader does.
 */
@RunWith(RobolectricTestRunner.class)
public class UxtFileTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private UploadEndpoints endpoints;
	private WfUxtCollector collector;

	@Before
	public void setUp() throws Exception
	{
		DbTestSupport.INSTANCE.reset();
		DbTestSupport.INSTANCE.initApp();
		SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.SAVE_SHOW);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		endpoints = UploadEndpoints.mount(server, tmp.newFolder("server"));
		server.start();
		collector = WfUxtCollector.Create(tmp.newFolder("uxt").getPath(),
				new WfUxtDeviceInfo("ueid-1", 12345, "Acme", "Phone 9", "15", "HomeCarrier", "310260", (byte) 1, 0L, false), true, 50);
	}

	@After
	public void tearDown() throws Exception
	{
		server.stop(0);
		DbTestSupport.INSTANCE.reset();
	}

	private static UxtEntity row(String path)
	{
		return UxtRepositoryImpl.INSTANCE.read(UxtStorageRoom.INSTANCE.shortenedFileName(path, true));
	}

	/** Posts the file and records the result with the uploader's calls; returns when it completed. */
	private void upload(String path) throws Exception
	{
		CountDownLatch done = new CountDownLatch(1);
		WfFileUpload.Create().BehaviorFileUploadProvider_UploadFile(path,
				"http://127.0.0.1:" + server.getAddress().getPort() + UploadEndpoints.UXT_PATH, TConnType.CNT_WIFI,
				new BehaviorFileUploadStatusItf()
				{
					@Override
					public void BehaviorFileUploadStatus_OnComplete(String name, String message, Boolean ok)
					{
						done.countDown();
					}
				}, new WfHttpCallback()
				{
					@Override
					public void onSuccess(String filename)
					{
						UxtStorageRoom.INSTANCE.markSuccess(filename, System.currentTimeMillis());
					}

					@Override
					public void onFailure(String filename, WfHttpResponse response)
					{
						UxtStorageRoom.INSTANCE.markFailure(filename, response.getTWfHttpResult(), System.currentTimeMillis(), String.valueOf(response.getException().getMessage()));
					}
				});
		assertTrue("upload completed", done.await(30, TimeUnit.SECONDS));
	}

	private static List<UxtProcessedStatus> history(String path)
	{
		List<UxtProcessedStatus> statuses = new ArrayList<>();
		for (UxtUploadHistoryEntity h : UxtUploadHistoryRepositoryImpl.INSTANCE.readOneFile(UxtStorageRoom.INSTANCE.shortenedFileName(path, true)))
			statuses.add(h.getProcessed());
		return statuses;
	}

	@Test(timeout = 120000)
	public void fileFromSamplesIsKeptParsedUploadedAndMarkedSent() throws Exception
	{
		collector.AddToCounter("api-key", "opens", 2);
		collector.AddToCounter("api-key", "opens", 3);
		collector.AddPreciseLocation(WfUxtPreciseLocation.Create(1700000000000L, 32.5, 34.75, 12, false, 0f, false, 0f, false, 0.0));
		collector.AddPreciseLocation(WfUxtPreciseLocation.Create(1700000060000L, 32.5001, 34.7501, 30, false, 0f, false, 0f, false, 0.0));
		String path = collector.CreateFile();
		assertNotNull(path);
		UxtEntity kept = row(path);
		assertEquals(UxtProcessedStatus.WAITING, kept.getProcessed());
		assertEquals(5L, kept.getUxtPixels().getUxtPixels().get(0).getCustomCounters().get(0).getMValue());

		// the uxtparse program reads it, CRC included
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				Main.class.getName(), "uxtparse", "-l", path).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, p.waitFor());
		String text = new String(Files.readAllBytes(new File(path + ".txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.startsWith("File version: 15\n"));
		assertTrue(text, text.contains("CNC:      12345\n"));
		assertTrue(text, text.contains("value=5"));
		assertTrue(text, text.contains("lat=32500000000000, lon=34750000000000, accuracy=12"));
		assertTrue(text, text.contains("Model:   Phone 9"));

		upload(path);
		File received = new File(endpoints.uxtDir(), new File(path).getName());
		assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(received.toPath()));
		assertEquals(UxtProcessedStatus.SENDSUCCEEDED, row(path).getProcessed());
		assertEquals(List.of(UxtProcessedStatus.WAITING, UxtProcessedStatus.SENDING, UxtProcessedStatus.SENDSUCCEEDED), history(path));
	}

	@Test(timeout = 60000)
	public void uploadRefusedByTheServerIsMarkedFailed() throws Exception
	{
		endpoints.failing(true);
		String path = collector.CreateFile();
		upload(path);
		assertEquals(UxtProcessedStatus.SENDFAILED, row(path).getProcessed());
		assertFalse(new File(endpoints.uxtDir(), new File(path).getName()).exists());
		assertEquals(UxtProcessedStatus.SENDFAILED, history(path).get(history(path).size() - 1));
	}
}

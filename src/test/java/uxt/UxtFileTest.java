package uxt;

import static org.junit.Assert.*;

import backend.UploadEndpoints;

import com.bratenor.behave.BehaviorMgr;
import com.bratenor.behave.meta.WfBehaveMeta;
import com.bratenor.core.net.WfFileUpload;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.net.util.WfCurrentConnectionsStatusItf;
import com.bratenor.types.TConnMode;
import com.bratenor.uxtparse.Main;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import welbefen.database.DbTestSupport;
import welbefen.database.entity.uxt.UxtEntity;
import welbefen.database.entity.uxt.UxtUploadHistoryEntity;
import welbefen.database.enums.BehaviourSavingMode;
import welbefen.database.enums.UxtProcessedStatus;
import welbefen.repository.uxt.UxtRepositoryImpl;
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl;

/**
 * A UXT file made from recorded samples, or by a started collector each interval, is kept in the
 * Uxt tables, parses with uxtparse and is posted to the upload endpoint by the uploader
 * (WfUxtFileUploader), which marks it sent or failed.
 */
@RunWith(RobolectricTestRunner.class)
public class UxtFileTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private UploadEndpoints endpoints;
	private WfUxtCollector collector;
	private WfUxtFileUploader uploader;

	@Before
	public void setUp() throws Exception
	{
		DbTestSupport.INSTANCE.reset();
		DbTestSupport.INSTANCE.initApp();
		SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.SAVE_SHOW);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		endpoints = UploadEndpoints.mount(server, tmp.newFolder("server"));
		server.start();
		String dir = tmp.newFolder("uxt").getPath();
		collector = WfUxtCollector.Create(dir,
				new WfUxtDeviceInfo("ueid-1", () -> 12345, "Acme", "Phone 9", "15", "HomeCarrier", "310260", (byte) 1, 0L, false), true, 50);
		// the engine's upload path: the file upload provider over the current (Wi-Fi) connection
		WfBehaveMeta.SetFileUploadProvider(WfFileUpload.Create());
		WfBehaveMeta.SetCurrentConnectionStatus(new WfCurrentConnectionsStatusItf()
		{
			@Override public boolean GetHasWiFiIpConnection() { return true; }
			@Override public boolean GetIsCellConnected() { return false; }
			@Override public TConnMode GetConnMode() { return TConnMode.WCM_AUTO_MODE; }
		});
		uploader = uploader(dir, -1);
	}

	/** The uploader of dir's files, to the upload endpoint, for files up to maxSize bytes (-1: any). */
	private WfUxtFileUploader uploader(String dir, int maxSize)
	{
		WfUxtUploadParams params = new WfUxtUploadParams(true, 60, false, maxSize, 48, null, false);
		params.SetServer("http://127.0.0.1", UploadEndpoints.UXT_PATH, server.getAddress().getPort());
		return WfUxtFileUploader.Create(dir + "/", WfUxtCollector.FILE_NAME_PREFIX, WfUxtCollector.FILE_NAME_SUFFIX, params,
				BehaviorMgr.Create(RuntimeEnvironment.getApplication()), WfUxtCollector.FILE_NAME_SUFFIX, name -> { },
				(host, path, port) -> WfHttpUtils.BuildUrlBySecurity(host + ":" + port, path));
	}

	@After
	public void tearDown() throws Exception
	{
		server.stop(0);
		WfBehaveMeta.SetFileUploadProvider(null);
		WfBehaveMeta.SetCurrentConnectionStatus(null);
		DbTestSupport.INSTANCE.reset();
	}

	private static UxtEntity row(String path)
	{
		return UxtRepositoryImpl.INSTANCE.read(UxtStorageRoom.INSTANCE.shortenedFileName(path, true));
	}

	/** Wi-Fi comes up, so the uploader posts the waiting files; returns once the file left its queue. */
	private void upload(String path) throws Exception
	{
		uploader.SetWifiConnected(true);
		long end = System.currentTimeMillis() + 30000;
		while (!history(path).contains(UxtProcessedStatus.REMOVEFROMUPLOADQUEUE))
		{
			assertTrue("upload completed", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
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
		Files.delete(new File(path + ".txt").toPath()); // its name would make it an upload too
		assertTrue(text, text.startsWith("File version: 15\n"));
		assertTrue(text, text.contains("CNC:      12345\n"));
		assertTrue(text, text.contains("value=5"));
		assertTrue(text, text.contains("lat=32500000000000, lon=34750000000000, accuracy=12"));
		assertTrue(text, text.contains("Model:   Phone 9"));

		byte[] bytes = Files.readAllBytes(new File(path).toPath());
		upload(path);
		assertArrayEquals(bytes, Files.readAllBytes(new File(endpoints.uxtDir(), new File(path).getName()).toPath()));
		assertFalse("an uploaded file is deleted", new File(path).exists());
		assertEquals(List.of(UxtProcessedStatus.WAITING, UxtProcessedStatus.ADDTOUPLOADQUEUE, UxtProcessedStatus.SENDING,
				UxtProcessedStatus.SENDSUCCEEDED, UxtProcessedStatus.FILEDELETED, UxtProcessedStatus.REMOVEFROMUPLOADQUEUE), history(path));
	}

	@Test(timeout = 60000)
	public void startedCollectorMakesAFileEachIntervalUntilStopped() throws Exception
	{
		File dir = new File(tmp.getRoot(), "uxt");
		java.util.function.IntSupplier files = () -> dir.list((d, n) -> n.endsWith(WfUxtCollector.FILE_NAME_SUFFIX)).length;
		collector.Start(200);
		long end = System.currentTimeMillis() + 10000;
		while (files.getAsInt() < 3)
		{
			assertTrue("a file each interval", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		collector.Stop();
		Thread.sleep(300); // a round already under way ends
		int made = files.getAsInt();
		Thread.sleep(1000);
		assertEquals("no file after Stop", made, files.getAsInt());
	}

	@Test(timeout = 60000)
	public void uploadRefusedByTheServerIsMarkedFailed() throws Exception
	{
		endpoints.failing(true);
		String path = collector.CreateFile();
		upload(path);
		assertFalse(new File(endpoints.uxtDir(), new File(path).getName()).exists());
		assertTrue("a file not uploaded stays for the next round", new File(path).exists());
		assertEquals(List.of(UxtProcessedStatus.WAITING, UxtProcessedStatus.ADDTOUPLOADQUEUE, UxtProcessedStatus.SENDING,
				UxtProcessedStatus.SENDFAILED, UxtProcessedStatus.REMOVEFROMUPLOADQUEUE), history(path));
	}

	@Test(timeout = 60000)
	public void oversizedFileIsDeletedNotUploaded() throws Exception
	{
		String path = collector.CreateFile();
		uploader(new File(path).getParent(), 10).SetWifiConnected(true); // the size check deletes it at once
		assertFalse(new File(path).exists());
		assertFalse(new File(endpoints.uxtDir(), new File(path).getName()).exists());
		assertEquals(List.of(UxtProcessedStatus.WAITING, UxtProcessedStatus.FILEDELETED, UxtProcessedStatus.FILEDELETED), history(path));
	}
}

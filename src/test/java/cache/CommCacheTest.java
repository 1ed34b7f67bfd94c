package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.net.TWfHttpResult;
import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeFiLoginType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cache.type.TCommCacheDownloadResult;
import srvr.ServerTalkerTest;
import welbefen.database.DbTestSupport;
import wefi.cl.ReqCommunityCache;
import wefi.cl.ReqPartition;
import wefi.cl.ResCommunityCache;
import wefi.cl.ResPartition;

/**
 * The community cache: partition files in the app's CommCache folder are loaded and answer
 * place lookups by MAC; partitions the server names are downloaded; the cache manager (and so
 * the server talker) hears of each load and download.
 */
// the server talker's runner (Hessian outside the sandbox): a standard Robolectric sandbox made before
// ServerTalkerTest runs leaves Hessian unable to read its serializer lists there
@RunWith(ServerTalkerTest.Runner.class)
public class CommCacheTest
{
	private final List<String> mEvents = new ArrayList<String>();
	private CommunityCacheMgr mCacheMgr;
	private File mFolder;
	private HttpServer mServer;

	@Before
	public void setUp()
	{
		DbTestSupport.INSTANCE.initApp();
		mFolder = SingleWeFiApp.getInstance().App().getDir("CommCache", 0);
		// the app singleton (and its folder) may outlive a test
		File[] old = mFolder.listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		mCacheMgr = CommunityCacheMgr.Create();
		mCacheMgr.RegisterObserver(new CommunityCacheObserverItf()
		{
			public void CommCache_OnLoadStart() { mEvents.add("loadStart"); }
			public void CommCache_OnLoadComplete() { mEvents.add("loadComplete"); }
			public void CommCache_OnChange(ArrayList<WfCacheFileInfoItf> filesInfo) { mEvents.add("change:" + filesInfo.size()); }
			public void CommCache_OnDownloadStart() { mEvents.add("downloadStart"); }
			public void CommCache_OnDowloadComplete(String baseUrl, String savedPath, TWfHttpResult result)
			{
				mEvents.add("download:" + new File(savedPath).getName() + ":" + result);
			}
			public void CommCache_OnAllDownloadsComplete(TCommCacheDownloadResult result) { mEvents.add("all:" + result); }
		});
	}

	@After
	public void tearDown()
	{
		if (mServer != null)
			mServer.stop(0);
	}

	/**
	 * A partition as the server lays it out: a 24-byte header (int, update time, int, number of
	 * MACs, start of the MAC list), the sorted MAC/offset pairs, then a 6-byte place record a MAC
	 * (int category, byte login type, byte paid).
	 */
	private static byte[] partition(long updateTime, long[] macs, int[][] places) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int listStart = 24;
		out.writeInt(1);
		out.writeLong(updateTime);
		out.writeInt(0);
		out.writeInt(macs.length);
		out.writeInt(listStart);
		for (int i = 0; i < macs.length; i++)
		{
			out.writeLong(macs[i]);
			out.writeInt(listStart + 12 * macs.length + 6 * i);
		}
		for (int[] place : places)
		{
			out.writeInt(place[0]);
			out.writeByte(place[1]);
			out.writeByte(place[2]);
		}
		out.flush();
		return bytes.toByteArray();
	}

	private static void write(File file, byte[] content) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(content);
		}
	}

	@Test
	public void loadsPartitionsAndFindsPlacesByMac() throws Exception
	{
		long[] macs = { 0x001122334455L, 0x00aabbccddeeL, 0x00f0f0f0f0f0L };
		write(new File(mFolder, "p_home"), partition(1700000000000L, macs, new int[][] { { 2, 1, 1 }, { 5, 2, 0 }, { 1, 0, 0 } }));
		File leftover = new File(mFolder, "p_half.tmp");
		write(leftover, new byte[] { 1, 2, 3 });

		CommCacheMan man = new CommCacheMan(mCacheMgr);
		man.init();

		assertEquals(List.of("loadStart", "loadComplete", "change:1"), mEvents);
		assertFalse("a partly downloaded file is dropped", leftover.exists());
		assertTrue(man.hasCache());
		PlaceData first = man.getPlaceDataForMac(macs[0]);
		assertNotNull(first);
		assertEquals(WeANDSFApCategories.fromInt(2), first.category());
		assertEquals(WeFiLoginType.ACCEPT_TERMS, first.loginType());
		assertTrue(first.paid());
		PlaceData second = man.getPlaceDataForMac(macs[1]);
		assertEquals(WeANDSFApCategories.fromInt(5), second.category());
		assertEquals(WeFiLoginType.SIGN_IN, second.loginType());
		assertFalse(second.paid());
		assertEquals("the last cached MAC", WeANDSFApCategories.fromInt(1), man.getPlaceDataForMac(macs[2]).category());
		assertNull(man.getPlaceDataForMac(0x000000000001L));

		ReqCommunityCache req = man.updaeReqCommCache();
		assertEquals(1, req.getReqPartition().length);
		assertEquals("p_home", req.getReqPartition()[0].getPidName());
		assertEquals(1700000000000L, req.getReqPartition()[0].getTimeStamp());
		assertEquals(0, req.getReqPartition()[0].getErrIndication());
		man.close();
	}

	@Test
	public void aPartitionOverTheSearchBufferFindsEveryMac() throws Exception
	{
		// 4097 MACs give a chunk of 2: every second MAC is cached, and the last one stands alone
		long[] macs = new long[4097];
		int[][] places = new int[macs.length][];
		for (int i = 0; i < macs.length; i++)
		{
			macs[i] = i + 1;
			places[i] = new int[] { 1, 0, 0 };
		}
		write(new File(mFolder, "p_big"), partition(1700000000000L, macs, places));
		CommCacheMan man = new CommCacheMan(mCacheMgr);
		man.init();

		assertNotNull("a cached MAC reads its own pair", man.getPlaceDataForMac(macs[2]));
		assertNotNull("the MAC past the last full chunk", man.getPlaceDataForMac(macs[4096]));
		man.close();
	}

	@Test
	public void filesThatAreNotPartitionsAreKeptAsErrorsForTheServer() throws Exception
	{
		write(new File(mFolder, "p_short"), new byte[] { 1, 2, 3 }); // not even a header
		write(new File(mFolder, "p_text"), "not a partition, just some text\n".getBytes("UTF-8")); // no MAC list behind its "header"

		CommCacheMan man = new CommCacheMan(mCacheMgr);
		man.init();

		assertEquals(List.of("loadStart", "loadComplete", "change:2"), mEvents);
		assertNull(man.getPlaceDataForMac(0x001122334455L));
		// the next request names each with its error and as never updated, so the server sends it anew
		Map<String, String> sent = new HashMap<String, String>();
		for (ReqPartition p : man.updaeReqCommCache().getReqPartition())
			sent.put(p.getPidName(), CommCacheErrors.values()[p.getErrIndication()] + "@" + p.getTimeStamp());
		assertEquals(Map.of("p_short", "HeaderErr@1", "p_text", "MacHashErr@1"), sent);
		man.close();
	}

	@Test
	public void downloadsThePartitionsTheServerNames() throws Exception
	{
		final byte[] content = partition(1700000500000L, new long[] { 0x0000000000a1L }, new int[][] { { 3, 2, 1 } });
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/parts/", exchange -> {
			boolean known = exchange.getRequestURI().getPath().equals("/parts/p_city");
			exchange.sendResponseHeaders(known ? 200 : 404, known ? content.length : -1);
			if (known)
			{
				OutputStream os = exchange.getResponseBody();
				os.write(content);
				os.close();
			}
			exchange.close();
		});
		mServer.start();
		String base = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/parts/";

		CommCacheMan man = new CommCacheMan(mCacheMgr);
		man.init();
		mEvents.clear();
		ResCommunityCache res = new ResCommunityCache();
		res.setResPartitions(new ResPartition[] { part("p_city", base), part("x_other", base), part("p_gone", base) });
		man.handleTopologyResCommCache(res);

		assertEquals(List.of("downloadStart", "download:p_city.tmp:WF_HTTP_OK", "download:p_gone.tmp:WF_HTTP_GENERAL_ERROR",
				"all:CCDR_PARTIAL"), mEvents);
		assertTrue(new File(mFolder, "p_city").exists());
		assertFalse(new File(mFolder, "p_city.tmp").exists());
		assertFalse("names without the partition prefix are not downloaded", new File(mFolder, "x_other.tmp").exists());
		PlaceData place = man.getPlaceDataForMac(0x0000000000a1L);
		assertEquals(WeFiLoginType.SIGN_IN, place.loginType());
		assertEquals("p_city", man.updaeReqCommCache().getReqPartition()[0].getPidName());
		man.close();
	}

	private static ResPartition part(String pidName, String url)
	{
		ResPartition p = new ResPartition();
		p.setPidName(pidName);
		p.setUrl(url);
		return p;
	}
}

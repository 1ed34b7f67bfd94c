package server;

import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wefi.cl.ApRes;
import wefi.cl.Header;
import wefi.cl.Log;
import wefi.cl.MobileNetwork;
import wefi.cl.ReqAccessV10;
import wefi.cl.ReqBehaviorV10;
import wefi.cl.ReqConnectV10;
import wefi.cl.ReqRegisterV10;
import wefi.cl.ReqTopologyV10;
import wefi.cl.Request;
import wefi.cl.ResAccessV10;
import wefi.cl.ResBehaviorV10;
import wefi.cl.ResConnectV10;
import wefi.cl.ResRegisterV10;
import wefi.cl.ResTopologyV10;
import wefi.cl.Response;
import wefi.cl.RssiLimit;
import wefi.cl.ScanRes;
import wefi.cl.Uxt;

/**
 * STAND-IN FOR THE CLIENT SERVER (not the real one): a small Hessian-over-HTTP server on this
 * machine that does the server's side of the engine's conversation (srvr.ServerTalker). One
 * POST path takes Hessian (version 1) calls whose single argument is a wefi.cl request:
 * AccessV10 opens a session and points the client at this server; RegisterV10 gives the client a
 * new id (CNC); ConnectV10 answers with configuration values; BehaviorV10 stores the behaviour
 * records it receives and acknowledges them; TopologyV10 answers for the access points it is
 * told about. Requests carrying no session or an unknown one get "Session expired".
 * Point the engine's "/wefi/general/default_server" host at "127.0.0.1:&lt;port&gt;" and path at
 * PATH, with server URLs over http (WfHttpUtils.SetSecure(false)).
 * Run alone: java -cp ... server.ServerStub [port]
 */
public class ServerStub
{
	public static final String PATH = "/remoting/HessianService";
	public static final String SERVER_ID = "stub-server";

	// configuration values the connect answer carries
	public static final int RSSI_MIN = -85;
	public static final int RSSI_MAX = -45;
	public static final int TOPOLOGY_INTERVAL_MILLI = 30 * 60 * 1000;
	public static final int PACKET_LIMIT_CELL = 40;
	public static final int CACHE_LIMIT_CELL = 4;
	public static final int PACKET_LIMIT_WIFI = 400;
	public static final int CACHE_LIMIT_WIFI = 40;
	public static final int MIN_TIME_SINCE_LAST_TALK_MILLI = 5 * 60 * 1000;
	public static final int TPLGY_FRESH_PERIOD_MINS = 120;
	public static final long TRAFFIC_GAP_THRESHOLD = 90000L;

	private final SerializerFactory mSerializers = new SerializerFactory(ServerStub.class.getClassLoader());
	private final HttpServer mServer;
	private int mNextSession = 1;
	private int mNextCnc = 1001;
	private final Set<Integer> mSessions = new HashSet<Integer>();
	private final Map<Integer, ReqRegisterV10> mClients = new HashMap<Integer, ReqRegisterV10>();
	private final List<String> mCalls = new ArrayList<String>();
	private final List<ReqBehaviorV10> mBehaviorReports = new ArrayList<ReqBehaviorV10>();
	private final List<ReqConnectV10> mConnects = new ArrayList<ReqConnectV10>();

	public static ServerStub Start(int port) throws IOException
	{
		return new ServerStub(port);
	}

	private ServerStub(int port) throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext(PATH, this::Handle);
		mServer.start();
	}

	public int Port()
	{
		return mServer.getAddress().getPort();
	}

	public void Stop()
	{
		mServer.stop(0);
	}

	/** The Hessian methods called so far, in order. */
	public synchronized List<String> Calls()
	{
		return new ArrayList<String>(mCalls);
	}

	/** The behaviour reports received and stored. */
	public synchronized List<ReqBehaviorV10> BehaviorReports()
	{
		return new ArrayList<ReqBehaviorV10>(mBehaviorReports);
	}

	public synchronized List<ReqConnectV10> Connects()
	{
		return new ArrayList<ReqConnectV10>(mConnects);
	}

	/** The registered clients by CNC. */
	public synchronized Map<Integer, ReqRegisterV10> Clients()
	{
		return Collections.unmodifiableMap(new HashMap<Integer, ReqRegisterV10>(mClients));
	}

	private void Handle(HttpExchange exchange) throws IOException
	{
		try
		{
			if (!"POST".equals(exchange.getRequestMethod()))
			{
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			HessianInput in = new HessianInput(exchange.getRequestBody());
			in.setSerializerFactory(mSerializers);
			in.readCall();
			while (in.readHeader() != null)
				in.readObject();
			String method = in.readMethod();
			Object arg = in.readObject();
			in.completeCall();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			HessianOutput out = new HessianOutput(bytes);
			out.setSerializerFactory(mSerializers);
			out.startReply();
			Object result;
			try
			{
				result = Answer(method, arg);
			}
			catch (IllegalArgumentException e)
			{
				result = null;
				out.writeFault("NoSuchMethodException", e.getMessage(), null);
			}
			if (result != null)
				out.writeObject(result);
			out.completeReply();
			out.flush();
			byte[] body = bytes.toByteArray();
			exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		}
		finally
		{
			exchange.close();
		}
	}

	private synchronized Object Answer(String method, Object arg)
	{
		mCalls.add(method);
		Request req = (Request) arg;
		int session = req.getHeader() == null ? 0 : req.getHeader().getSession();
		if ("AccessV10".equals(method))
		{
			ResAccessV10 res = new ResAccessV10();
			session = mNextSession++;
			mSessions.add(session);
			res.setHost("127.0.0.1");
			res.setPort(Port());
			res.setEncryptedPort(0);
			res.setPath(PATH);
			res.setDelay(0L);
			return Ok(res, session, req);
		}
		if (!mSessions.contains(session))
			return Fail(NewResponse(method), "Session expired");
		switch (method)
		{
		case "RegisterV10":
		{
			ReqRegisterV10 reg = (ReqRegisterV10) req;
			int cnc = mNextCnc++;
			mClients.put(cnc, reg);
			ResRegisterV10 res = new ResRegisterV10();
			res.setCnc(cnc);
			res.setServerId(SERVER_ID);
			return Ok(res, session, req);
		}
		case "ConnectV10":
		{
			ReqConnectV10 con = (ReqConnectV10) req;
			if (!mClients.containsKey((int) con.getCnc()))
				return Fail(new ResConnectV10(), "Unknown client " + con.getCnc());
			mConnects.add(con);
			return Ok(ConnectAnswer(con), session, req);
		}
		case "BehaviorV10":
		{
			ReqBehaviorV10 beh = (ReqBehaviorV10) req;
			mBehaviorReports.add(beh);
			ResBehaviorV10 res = new ResBehaviorV10();
			res.setNumStored(Count(beh.getWifiSessions()) + Count(beh.getCellSessions()) + Count(beh.getWimaxSessions())
					+ Count(beh.getNoConnSessions()) + Count(beh.getEventList()) + Count(beh.getDeviceTags()));
			return Ok(res, session, req);
		}
		case "TopologyV10":
		{
			ReqTopologyV10 top = (ReqTopologyV10) req;
			ScanRes[] aps = top.getApList() == null ? new ScanRes[0] : top.getApList();
			ApRes[] known = new ApRes[aps.length];
			for (int i = 0; i < aps.length; i++)
			{
				known[i] = new ApRes();
				known[i].setScanRes(aps[i]);
			}
			ResTopologyV10 res = new ResTopologyV10();
			res.setApList(known);
			return Ok(res, session, req);
		}
		default:
			throw new IllegalArgumentException("No method " + method);
		}
	}

	private static int Count(List<?> list)
	{
		return list == null ? 0 : list.size();
	}

	// the connect answer: a network rank from the BSSID, and this server's configuration values
	private static ResConnectV10 ConnectAnswer(ReqConnectV10 con)
	{
		ResConnectV10 res = new ResConnectV10();
		res.setCnr(con.getBssid() == 0 ? 0 : 1 + (con.getBssid() % 1000));
		MobileNetwork mn = new MobileNetwork();
		RssiLimit rssi = new RssiLimit();
		rssi.setMin(RSSI_MIN);
		rssi.setMax(RSSI_MAX);
		mn.setWifiLimit(rssi);
		mn.setTplgyInterval(TOPOLOGY_INTERVAL_MILLI);
		mn.setPacketLimitCell(PACKET_LIMIT_CELL);
		mn.setCacheFilesLimitCell(CACHE_LIMIT_CELL);
		mn.setPacketLimitWiFi(PACKET_LIMIT_WIFI);
		mn.setCacheFilesLimitWiFi(CACHE_LIMIT_WIFI);
		mn.setMinTmPassSncLstTalk(MIN_TIME_SINCE_LAST_TALK_MILLI);
		mn.setTplgyFreshPeriod(TPLGY_FRESH_PERIOD_MINS);
		mn.setDoBatteryCheck((byte) 1);
		res.setMobileNetwork(mn);
		Log log = new Log();
		log.setServerTime(System.currentTimeMillis());
		res.setLog(log);
		Uxt uxt = new Uxt();
		uxt.setEnable(0);
		res.setUxt(uxt);
		res.setShortCellSessionDuration(15);
		res.setTrafficGapThreshold(TRAFFIC_GAP_THRESHOLD);
		return res;
	}

	private static Response NewResponse(String method)
	{
		switch (method)
		{
		case "RegisterV10":
			return new ResRegisterV10();
		case "ConnectV10":
			return new ResConnectV10();
		case "BehaviorV10":
			return new ResBehaviorV10();
		case "TopologyV10":
			return new ResTopologyV10();
		default:
			throw new IllegalArgumentException("No method " + method);
		}
	}

	private static Response Ok(Response res, int session, Request req)
	{
		Header h = new Header();
		h.setSession(session);
		h.setCnc(req.getHeader() == null ? 0 : req.getHeader().getCnc());
		res.setHeader(h);
		res.setStatus((byte) 0);
		return res;
	}

	private static Response Fail(Response res, String description)
	{
		res.setStatus((byte) 1);
		res.setDescription(description);
		return res;
	}

	public static void main(String[] args) throws IOException
	{
		ServerStub stub = Start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Server stand-in on http://127.0.0.1:" + stub.Port() + PATH);
	}
}

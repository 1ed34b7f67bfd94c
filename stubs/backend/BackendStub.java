/*
 * Stand-in for the newer provisioning backend the engine calls (com.bratenor.engine.device,
 * engine.profiles, engine.openroaming, engine.premiumnetwork, engine.userdata, unnamed). One local
 * HTTP server on 127.0.0.1 does the backend's work from the request bodies and a data file of
 * networks, partitions and SIM commands (backend-data.json):
 *
 *   POST /uxt/upload, /ctlClient/index.php        UXT files and crash reports (UploadEndpoints)
 *   POST /device/api/devices                      register {groupId,type,deviceGenId}: a device id
 *                                                 and a new password (the same device id again
 *                                                 for the same deviceGenId)
 *   POST /device/api/tokens                       {deviceId,password} -> {access_token}; 401 on a
 *                                                 wrong password
 *   PUT  /device/api/devices/{id}                 device update (stores the body)
 *   PUT  /device/api/devices/externalUserData/{id} {userData} (stored)
 *   GET  /net/api/profileSettings/{kind}/{id}     kind openroaming, premnet or passpoint: the data
 *                                                 file's networks of that kind
 *   POST /net/api/authorisations                  {cnc,uuid,persistentDeviceId,pkg} -> {jwt}: an
 *                                                 HS256-signed JWT; 403 for cnc 0
 *   GET  /net/api/partitions?lat&lng&radius       the partitions whose area holds the location
 *   GET  /net/api/partitions/{name}/profiles      {profiles, credentials} of that partition
 *   POST /device/api/dualsim/commands             {confidentialCnc,sims}: keeps the SIM slots and
 *                                                 answers the device's pending commands, a SIM
 *                                                 change naming its slots by the reported ICCIDs
 *   POST /device/api/dualsim/commands/status      {commandId,status,sims}: records the status
 *   POST /device/api/beacons                      {filename,content}: keeps the beacon (beacons())
 *                                                 and answers {filename,size}
 *   GET  /findwifi?lat&lng&radius&q               the find-Wi-Fi server: the data file's hotspots
 *                                                 within radius metres whose ssid or name holds q
 *                                                 ("%" marks dropped, any case)
 *
 * Device calls need "Bearer <device token>" (401 when unknown or stale, 403 for another device's
 * id); partition calls need "Bearer <jwt>" (401 when the signature or age is wrong). Runs point the
 * engine prefs keys BackendServerUrl (and FindWifiServerUrl) at url(). Run alone: java stubs/backend/BackendStub.java
 * [port] [data file].
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendStub
{
	/** A registered device and what the backend keeps for it. */
	public static final class Device
	{
		public final String id;
		public final String genId;
		public final String groupId;
		public String password;
		public Object info;
		public String userData;
		public Object sims = new ArrayList<>();
		public final List<Map<String, Object>> pending = new CopyOnWriteArrayList<>();
		public final Map<String, String> statuses = new ConcurrentHashMap<>();

		Device(String id, String genId, String groupId)
		{
			this.id = id;
			this.genId = genId;
			this.groupId = groupId;
		}
	}

	private record Token(String deviceId, long issuedMs) {}

	private final HttpServer server;
	private final Map<String, Object> data;
	private final List<Map<String, Object>> partitions;
	private final long tokenTtlMs;
	private final byte[] jwtKey = new byte[32];
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Device> devices = new ConcurrentHashMap<>();
	private final Map<String, Token> tokens = new ConcurrentHashMap<>();
	private final List<String> log = new CopyOnWriteArrayList<>();
	private final List<Map<String, Object>> beacons = new CopyOnWriteArrayList<>();
	private volatile long staleBeforeMs;
	private volatile boolean failing;
	private int nextCommand = 1;

	@SuppressWarnings("unchecked")
	private final UploadEndpoints uploads;

	public BackendStub(int port, Path dataFile) throws IOException
	{
		data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
		partitions = new CopyOnWriteArrayList<>((List<Map<String, Object>>) data.get("partitions"));
		tokenTtlMs = ((Number) data.getOrDefault("tokenTtlSeconds", 3600)).longValue() * 1000;
		random.nextBytes(jwtKey);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		uploads = UploadEndpoints.mount(server, Files.createTempDirectory("backend-uploads").toFile());
		server.start();
	}

	/** The UXT and crash-report endpoints, with the files they received. */
	public UploadEndpoints uploads()
	{
		return uploads;
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Every request so far, as "METHOD path -> status". */
	public List<String> log()
	{
		return log;
	}

	/** The beacons received so far, as {filename,content}. */
	public List<Map<String, Object>> beacons()
	{
		return beacons;
	}

	public Device device(String id)
	{
		return devices.get(id);
	}

	/** Makes every device token issued so far stale (as when they expire). */
	public void expireTokens()
	{
		staleBeforeMs = System.currentTimeMillis() + 1;
		try { Thread.sleep(2); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
	}

	/** While on, every request fails with 503. */
	public void setFailing(boolean failing)
	{
		this.failing = failing;
	}

	/** The partition is no longer offered. */
	public void removePartition(String name)
	{
		partitions.removeIf(p -> name.equals(p.get("name")));
	}

	/** Queues the data file's SIM command template {@code name} for the device. */
	@SuppressWarnings("unchecked")
	public synchronized String queueCommand(String deviceId, String name)
	{
		Map<String, Object> command = new LinkedHashMap<>(((Map<String, Map<String, Object>>) data.get("simCommands")).get(name));
		String id = "cmd-" + nextCommand++;
		command.put("commandId", id);
		devices.get(deviceId).pending.add(command);
		return id;
	}

	private void handle(HttpExchange ex) throws IOException
	{
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status;
		Object reply;
		try
		{
			if (failing)
				throw new HttpError(503, "unavailable");
			reply = route(ex, method, path, body.isEmpty() ? null : Json.parse(body));
			status = 200;
		}
		catch (HttpError e)
		{
			status = e.status;
			reply = Map.of("error", e.getMessage());
		}
		catch (RuntimeException e)
		{
			status = 400;
			reply = Map.of("error", String.valueOf(e));
		}
		log.add(method + " " + path + " -> " + status);
		byte[] out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	@SuppressWarnings("unchecked")
	private Object route(HttpExchange ex, String method, String path, Object body)
	{
		String[] seg = path.substring(1).split("/");
		Map<String, Object> in = body instanceof Map ? (Map<String, Object>) body : Map.of();
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (method.equals("POST") && path.equals("/device/api/devices"))
			return register(in);
		if (method.equals("POST") && path.equals("/device/api/tokens"))
			return login(in);
		if (method.equals("PUT") && path.startsWith("/device/api/devices/externalUserData/"))
		{
			Device d = deviceFor(auth, seg[4]);
			d.userData = (String) in.get("userData");
			return Map.of("deviceId", d.id, "userData", d.userData);
		}
		if (method.equals("PUT") && path.startsWith("/device/api/devices/") && seg.length == 4)
		{
			deviceFor(auth, seg[3]).info = in;
			return Map.of("deviceId", seg[3]);
		}
		if (method.equals("GET") && path.startsWith("/net/api/profileSettings/") && seg.length == 5)
		{
			deviceFor(auth, seg[4]);
			Object networks = data.get(seg[3]);
			if (networks == null)
				throw new HttpError(404, "no such kind");
			return networks;
		}
		if (method.equals("POST") && path.equals("/net/api/authorisations"))
			return authorise(in);
		if (method.equals("GET") && path.equals("/findwifi"))
			return hotspotsAt(query(ex));
		if (method.equals("GET") && path.equals("/net/api/partitions"))
		{
			checkJwt(auth);
			return partitionsAt(query(ex));
		}
		if (method.equals("GET") && path.startsWith("/net/api/partitions/") && seg.length == 5 && seg[4].equals("profiles"))
		{
			checkJwt(auth);
			String name = URLDecoder.decode(seg[3], StandardCharsets.UTF_8);
			for (Map<String, Object> p : partitions)
				if (name.equals(p.get("name")))
					return Map.of("profiles", p.get("profiles"), "credentials", p.get("credentials"));
			throw new HttpError(404, "no such partition");
		}
		if (method.equals("POST") && path.equals("/device/api/dualsim/commands"))
			return commands(deviceFor(auth, null), in);
		if (method.equals("POST") && path.equals("/device/api/dualsim/commands/status"))
		{
			Device d = deviceFor(auth, null);
			String id = (String) in.get("commandId");
			d.pending.removeIf(c -> id.equals(c.get("commandId")));
			d.statuses.put(id, (String) in.get("status"));
			if (in.get("sims") != null)
				d.sims = in.get("sims");
			return Map.of("commandId", id, "status", in.get("status"));
		}
		if (method.equals("POST") && path.equals("/device/api/beacons"))
		{
			if (!(in.get("filename") instanceof String) || !(in.get("content") instanceof String))
				throw new HttpError(400, "filename and content required");
			String content = (String) in.get("content");
			beacons.add(Map.of("filename", in.get("filename"), "content", content));
			return Map.of("filename", in.get("filename"), "size", content.getBytes(StandardCharsets.UTF_8).length);
		}
		throw new HttpError(404, "no route for " + method + " " + path);
	}

	private synchronized Object register(Map<String, Object> in)
	{
		if (!"android".equals(in.get("type")) || in.get("deviceGenId") == null)
			throw new HttpError(400, "type android and deviceGenId required");
		String genId = String.valueOf(in.get("deviceGenId"));
		Device d = null;
		for (Device known : devices.values())
			if (known.genId.equals(genId))
				d = known;
		if (d == null)
		{
			d = new Device("dev-" + (devices.size() + 1), genId, String.valueOf(in.get("groupId")));
			devices.put(d.id, d);
		}
		d.password = randomText(12);
		return Map.of("deviceId", d.id, "password", d.password);
	}

	private Object login(Map<String, Object> in)
	{
		Device d = devices.get(String.valueOf(in.get("deviceId")));
		if (d == null || !d.password.equals(in.get("password")))
			throw new HttpError(401, "wrong device or password");
		String token = randomText(24);
		tokens.put(token, new Token(d.id, System.currentTimeMillis()));
		return Map.of("access_token", token);
	}

	/** The device the bearer token belongs to; when pathId is given it must be that device. */
	private Device deviceFor(String auth, String pathId)
	{
		Token t = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
		long now = System.currentTimeMillis();
		if (t == null || t.issuedMs < staleBeforeMs || now - t.issuedMs > tokenTtlMs)
			throw new HttpError(401, "token unknown or stale");
		if (pathId != null && !pathId.equals(t.deviceId))
			throw new HttpError(403, "token of another device");
		return devices.get(t.deviceId);
	}

	private Object authorise(Map<String, Object> in)
	{
		long cnc = ((Number) in.getOrDefault("cnc", 0)).longValue();
		if (cnc == 0 || in.get("uuid") == null)
			throw new HttpError(403, "cnc and uuid required");
		String header = b64(Json.write(Map.of("alg", "HS256", "typ", "JWT")));
		Map<String, Object> claims = new LinkedHashMap<>();
		claims.put("sub", in.get("uuid"));
		claims.put("cnc", cnc);
		claims.put("pkg", in.get("pkg"));
		claims.put("pdi", in.get("persistentDeviceId"));
		claims.put("iat", System.currentTimeMillis() / 1000);
		String unsigned = header + "." + b64(Json.write(claims));
		return Map.of("jwt", unsigned + "." + sign(unsigned));
	}

	@SuppressWarnings("unchecked")
	private void checkJwt(String auth)
	{
		String[] parts = auth == null || !auth.startsWith("Bearer ") ? new String[0] : auth.substring(7).split("\\.");
		if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2]))
			throw new HttpError(401, "bad jwt");
		Map<String, Object> claims = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
		if (System.currentTimeMillis() / 1000 - ((Number) claims.get("iat")).longValue() > tokenTtlMs / 1000)
			throw new HttpError(401, "jwt expired");
	}

	/** Partitions without an area hold every place; others hold the points within their radius (km). */
	private List<Object> partitionsAt(Map<String, String> q)
	{
		double lat = Double.parseDouble(q.getOrDefault("lat", "0")), lng = Double.parseDouble(q.getOrDefault("lng", "0"));
		double radius = Double.parseDouble(q.getOrDefault("radius", "0"));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> p : partitions)
		{
			Object pLat = p.get("lat");
			if (pLat == null || distanceKm(lat, lng, ((Number) pLat).doubleValue(), ((Number) p.get("lng")).doubleValue())
					<= ((Number) p.get("radiusKm")).doubleValue() + radius)
				out.add(Map.of("name", p.get("name")));
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private List<Object> hotspotsAt(Map<String, String> q)
	{
		double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
		double radiusKm = Double.parseDouble(q.get("radius")) / 1000;
		String text = q.getOrDefault("q", "").replace("%", "").toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> h : (List<Map<String, Object>>) data.getOrDefault("hotspots", List.of()))
			if (distanceKm(lat, lng, ((Number) h.get("lat")).doubleValue(), ((Number) h.get("lng")).doubleValue()) <= radiusKm
					&& (h.get("ssid") + " " + h.get("name")).toLowerCase().contains(text))
				out.add(h);
		return out;
	}

	/** Keeps the reported slots and answers the pending commands; a SIM change names its slots by ICCID. */
	@SuppressWarnings("unchecked")
	private Object commands(Device d, Map<String, Object> in)
	{
		d.sims = in.getOrDefault("sims", List.of());
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : d.pending)
		{
			Map<String, Object> cmdData = new LinkedHashMap<>();
			if ("SIMChange".equals(c.get("type")))
			{
				cmdData.put("identifier", "ICCID");
				cmdData.put("defaultData", iccidOf((List<Map<String, Object>>) d.sims, c.get("dataSlot")));
				cmdData.put("defaultVoice", iccidOf((List<Map<String, Object>>) d.sims, c.get("voiceSlot")));
				cmdData.put("timestamp", String.valueOf(System.currentTimeMillis()));
			}
			else
				cmdData.put("frequency", c.get("frequency"));
			out.add(Map.of("commandId", c.get("commandId"), "command", Map.of("type", c.get("type"), "data", cmdData)));
		}
		return out;
	}

	private static String iccidOf(List<Map<String, Object>> sims, Object slot)
	{
		for (Map<String, Object> s : sims)
			if (slot instanceof Number n && s.get("id") instanceof Number id && id.intValue() == n.intValue())
				return String.valueOf(s.get("iccid"));
		throw new HttpError(409, "no reported SIM in slot " + slot);
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static Map<String, String> query(HttpExchange ex)
	{
		Map<String, String> q = new LinkedHashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String kv : raw.split("&"))
			{
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private String sign(String text)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String b64(String text)
	{
		return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private String randomText(int bytes)
	{
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
	}

	private static final class HttpError extends RuntimeException
	{
		final int status;

		HttpError(int status, String message)
		{
			super(message);
			this.status = status;
		}
	}

	/** A small JSON reader and writer: objects, arrays, strings, numbers (Long or Double), booleans, null. */
	static final class Json
	{
		private final String s;
		private int i;

		private Json(String s)
		{
			this.s = s;
		}

		static Object parse(String text)
		{
			Json j = new Json(text);
			Object v = j.value();
			j.ws();
			if (j.i != text.length())
				throw new IllegalArgumentException("trailing text at " + j.i);
			return v;
		}

		private void ws()
		{
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		private Object value()
		{
			ws();
			char c = s.charAt(i);
			if (c == '{')
			{
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (s.charAt(i) == '}') { i++; return m; }
				do
				{
					ws();
					String k = string();
					ws();
					expect(':');
					m.put(k, value());
					ws();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("} expected at " + i);
				return m;
			}
			if (c == '[')
			{
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (s.charAt(i) == ']') { i++; return l; }
				do
				{
					l.add(value());
					ws();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("] expected at " + i);
				return l;
			}
			if (c == '"')
				return string();
			for (String word : new String[] {"true", "false", "null"})
				if (s.startsWith(word, i))
				{
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
				i++;
			String num = s.substring(start, i);
			return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
		}

		private void expect(char c)
		{
			if (s.charAt(i++) != c)
				throw new IllegalArgumentException(c + " expected at " + (i - 1));
		}

		private String string()
		{
			expect('"');
			StringBuilder b = new StringBuilder();
			for (char c; (c = s.charAt(i++)) != '"';)
			{
				if (c != '\\') { b.append(c); continue; }
				char e = s.charAt(i++);
				switch (e)
				{
					case 'n': b.append('\n'); break;
					case 't': b.append('\t'); break;
					case 'r': b.append('\r'); break;
					case 'b': b.append('\b'); break;
					case 'f': b.append('\f'); break;
					case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: b.append(e);
				}
			}
			return b.toString();
		}

		@SuppressWarnings("unchecked")
		static String write(Object v)
		{
			if (v == null) return "null";
			if (v instanceof String str)
			{
				StringBuilder b = new StringBuilder("\"");
				for (char c : str.toCharArray())
				{
					if (c == '"' || c == '\\') b.append('\\').append(c);
					else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
					else b.append(c);
				}
				return b.append('"').toString();
			}
			if (v instanceof Map)
			{
				List<String> parts = new ArrayList<>();
				for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
					parts.add(write(e.getKey()) + ":" + write(e.getValue()));
				return "{" + String.join(",", parts) + "}";
			}
			if (v instanceof List)
			{
				List<String> parts = new ArrayList<>();
				for (Object o : (List<Object>) v)
					parts.add(write(o));
				return "[" + String.join(",", parts) + "]";
			}
			return String.valueOf(v);
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path file = Path.of(args.length > 1 ? args[1] : "stubs/backend/backend-data.json");
		BackendStub stub = new BackendStub(port, file);
		System.out.println("backend stand-in at " + stub.url() + " (engine prefs BackendServerUrl); uploads in "
				+ stub.uploads().uxtDir().getParent());
	}
}

/*
 * Stand-in for the outside servers the service detector (com.bratenor.dtct) meets on a Wi-Fi
 * network: a verification site, captive portals and a WISPr 1.0 hotspot gateway. One local HTTP
 * server (127.0.0.1, a free port) plays four networks, each under its own path:
 *
 *   /open/test.html      verification site reached directly: answers the expected body.
 *   /redirect/test.html  captive portal that only redirects, to a page with no way in.
 *   /form/test.html      captive portal that redirects to an HTML login form (user name, password,
 *                        terms box, hidden token, session cookie) until the form is posted with
 *                        the configured credentials; then the site answers the expected body.
 *   /wispr/test.html     WISPr 1.0 gateway: redirects with a message 100 (LoginURL) until a login
 *                        POST (UserName, Password) with the configured credentials; replies 120
 *                        with response code 50 (accepted) or 100 (rejected). With pending login
 *                        on, it answers 201 with a LoginResultsURL and the poll answers 140/50.
 *
 * Runs point the detector's verification-site list at url("/<network>/test.html"). Run alone:
 * java PortalStub [port] [body] [user] [password].
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PortalStub implements AutoCloseable
{
	private final HttpServer mServer;
	private final String mBody;
	private final String mUser;
	private final String mPassword;
	private volatile boolean mFormLoggedIn;
	private volatile boolean mWisprLoggedIn;
	private volatile boolean mWisprPending;
	private volatile String mFormToken;
	private volatile String mFormSession;
	private final Map<String, AtomicInteger> mHits = new ConcurrentHashMap<>();

	public static PortalStub start(int port, String body, String user, String password) throws IOException
	{
		return new PortalStub(port, body, user, password);
	}

	private PortalStub(int port, String body, String user, String password) throws IOException
	{
		mBody = body;
		mUser = user;
		mPassword = password;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public int port()
	{
		return mServer.getAddress().getPort();
	}

	public String url(String path)
	{
		return "http://127.0.0.1:" + port() + path;
	}

	/** Makes the WISPr gateway answer logins with 201 (pending) and the poll with the outcome. */
	public void setWisprPending(boolean pending)
	{
		mWisprPending = pending;
	}

	/** How many requests reached path. */
	public int hits(String path)
	{
		AtomicInteger n = mHits.get(path);
		return n == null ? 0 : n.get();
	}

	@Override
	public void close()
	{
		mServer.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		mHits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
		try
		{
			switch (path)
			{
			case "/open/test.html": send(ex, 200, "text/html", mBody); break;
			case "/redirect/test.html": redirect(ex, "/redirect/portal.html"); break;
			case "/redirect/portal.html": send(ex, 200, "text/html", "<html><body>Internet access: ask at the front desk.</body></html>"); break;
			case "/form/test.html": if (mFormLoggedIn) send(ex, 200, "text/html", mBody); else redirect(ex, "/form/login.html?orig=" + path); break;
			case "/form/login.html": formPage(ex, null); break;
			case "/form/login": formLogin(ex); break;
			case "/wispr/test.html": if (mWisprLoggedIn) send(ex, 200, "text/html", mBody); else wisprRedirect(ex); break;
			case "/wispr/login": wisprLogin(ex); break;
			case "/wispr/results": wisprResults(ex); break;
			default: send(ex, 404, "text/plain", "not found"); break;
			}
		}
		finally
		{
			ex.close();
		}
	}

	private void formPage(HttpExchange ex, String error) throws IOException
	{
		mFormToken = UUID.randomUUID().toString();
		mFormSession = UUID.randomUUID().toString();
		ex.getResponseHeaders().add("Set-Cookie", "portal_session=" + mFormSession + "; Path=/form; HttpOnly");
		send(ex, 200, "text/html; charset=utf-8", "<html><head><title>Guest Wi-Fi</title></head><body>"
				+ (error == null ? "" : "<p class=\"err\">" + error + "</p>")
				+ "<form method=\"post\" action=\"login\">"
				+ "<input type=\"hidden\" name=\"token\" value=\"" + mFormToken + "\">"
				+ "<input type=\"text\" name=\"user\" value=\"\">"
				+ "<input type=\"password\" name=\"pass\" value=\"\">"
				+ "<input type=\"checkbox\" name=\"terms\" value=\"agree\"> I accept the terms &amp; conditions"
				+ "<input type=\"submit\" name=\"go\" value=\"Log in\">"
				+ "</form></body></html>");
	}

	private void formLogin(HttpExchange ex) throws IOException
	{
		Map<String, String> f = form(ex);
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		boolean ok = "POST".equals(ex.getRequestMethod())
				&& mFormToken != null && mFormToken.equals(f.get("token"))
				&& cookie != null && cookie.contains("portal_session=" + mFormSession)
				&& "agree".equals(f.get("terms"))
				&& mUser.equals(f.get("user")) && mPassword.equals(f.get("pass"));
		if (ok)
		{
			mFormLoggedIn = true;
			redirect(ex, "/form/test.html");
		}
		else
			formPage(ex, "Wrong user name or password.");
	}

	private void wisprRedirect(HttpExchange ex) throws IOException
	{
		ex.getResponseHeaders().add("Location", url("/wispr/welcome.html"));
		send(ex, 302, "text/html", "<html><!--\n<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<WISPAccessGatewayParam xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"http://www.acmewisp.com/WISPAccessGatewayParam.xsd\">\n"
				+ "<Redirect><AccessProcedure>1.0</AccessProcedure><AccessLocation>stub-location-1</AccessLocation>"
				+ "<LocationName>Stub Hotspot</LocationName><LoginURL>" + url("/wispr/login") + "</LoginURL>"
				+ "<AbortLoginURL>" + url("/wispr/abort") + "</AbortLoginURL><MessageType>100</MessageType><ResponseCode>0</ResponseCode></Redirect>\n"
				+ "</WISPAccessGatewayParam>\n--></html>");
	}

	private void wisprLogin(HttpExchange ex) throws IOException
	{
		Map<String, String> f = form(ex);
		boolean good = "POST".equals(ex.getRequestMethod()) && mUser.equals(f.get("UserName")) && mPassword.equals(f.get("Password"));
		if (good && mWisprPending)
		{
			mWisprPendingOk = true;
			sendWispr(ex, "AuthenticationReply", 120, 201, "<LoginResultsURL>" + url("/wispr/results") + "</LoginResultsURL><Delay>1</Delay>");
			return;
		}
		if (good)
			mWisprLoggedIn = true;
		sendWispr(ex, "AuthenticationReply", 120, good ? 50 : 100, good ? "<LogoffURL>" + url("/wispr/logoff") + "</LogoffURL>" : "<ReplyMessage>Invalid credentials</ReplyMessage>");
	}

	private volatile boolean mWisprPendingOk;

	private void wisprResults(HttpExchange ex) throws IOException
	{
		if (mWisprPendingOk)
			mWisprLoggedIn = true;
		sendWispr(ex, "AuthenticationPollReply", 140, mWisprPendingOk ? 50 : 100, "");
	}

	private void sendWispr(HttpExchange ex, String element, int type, int code, String extra) throws IOException
	{
		send(ex, 200, "text/html", "<html><!--\n<WISPAccessGatewayParam><" + element + "><MessageType>" + type
				+ "</MessageType><ResponseCode>" + code + "</ResponseCode>" + extra + "</" + element + "></WISPAccessGatewayParam>\n--></html>");
	}

	private void redirect(HttpExchange ex, String path) throws IOException
	{
		ex.getResponseHeaders().add("Location", path);
		send(ex, 302, "text/html", "<html><body>Moved</body></html>");
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException
	{
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(b);
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException
	{
		String text;
		try (InputStream in = ex.getRequestBody())
		{
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Map<String, String> m = new HashMap<>();
		for (String kv : text.split("&"))
		{
			int eq = kv.indexOf('=');
			if (eq > 0)
				m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		PortalStub stub = start(port, args.length > 1 ? args[1] : "makat shemesh 4", args.length > 2 ? args[2] : "guest", args.length > 3 ? args[3] : "secret");
		System.out.println("Portal stub on " + stub.url("/") + " (open, redirect, form, wispr)");
	}
}

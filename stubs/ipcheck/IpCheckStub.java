/*
 * Stand-in for the public-address service the engine asks whether a connection reaches the
 * internet (com.bratenor.net.util.WfInternetChecker, api.ipify.org in the field): GET / answers the
 * caller's address as plain text. While failing is on it answers 503, as when the internet is not
 * reached. Runs point the engine prefs key IpCheckUrl (WfInternetChecker.KEY_IP_CHECK_URL) at url().
 * Run alone: java stubs/ipcheck/IpCheckStub.java [port].
 */
package ipcheck;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class IpCheckStub implements AutoCloseable
{
	private final HttpServer server;
	private final AtomicInteger hits = new AtomicInteger();
	private volatile boolean failing;

	private IpCheckStub(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static IpCheckStub start(int port) throws IOException
	{
		return new IpCheckStub(port);
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** How many checks arrived. */
	public int hits()
	{
		return hits.get();
	}

	public void setFailing(boolean failing)
	{
		this.failing = failing;
	}

	private void handle(HttpExchange ex) throws IOException
	{
		hits.incrementAndGet();
		boolean ok = !failing && "GET".equals(ex.getRequestMethod());
		byte[] out = (ok ? ex.getRemoteAddress().getAddress().getHostAddress() : "unavailable").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(ok ? 200 : 503, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		IpCheckStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
		System.out.println("IP check stand-in at " + stub.url());
	}
}

package server;

import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * STAND-IN FOR A HESSIAN SERVICE (not a real server): serves one Java object's interface through
 * Hessian over HTTP on this machine (loopback, one POST path), as a Hessian server of the
 * server side would. The Hessian round-trip cases of org.jalnerex.tests run their client proxy
 * against it. Returned objects need not be Serializable (the cases answer with anonymous classes).
 */
public class HessianServiceStub
{
	public static final String PATH = "/hessian/service";

	private final HttpServer mServer;
	private final HessianSkeleton mSkeleton;
	private final SerializerFactory mSerializers;

	public static <T> HessianServiceStub Start(int port, Class<T> api, T service) throws IOException
	{
		return new HessianServiceStub(port, api, service);
	}

	private <T> HessianServiceStub(int port, Class<T> api, T service) throws IOException
	{
		mSkeleton = new HessianSkeleton(service, api);
		mSerializers = new SerializerFactory(api.getClassLoader());
		mSerializers.setAllowNonSerializable(true);
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext(PATH, this::Handle);
		mServer.start();
	}

	public String Url()
	{
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + PATH;
	}

	public void Stop()
	{
		mServer.stop(0);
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
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			mSkeleton.invoke(exchange.getRequestBody(), bytes, mSerializers);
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
}

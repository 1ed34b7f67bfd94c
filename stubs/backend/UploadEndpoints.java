/*
 * Stand-in for two endpoints of the backend that receive files from the engine:
 *
 *   POST /uxt/upload            a UXT file upload (WfFileUpload): body = the whole file, header
 *                               "Filename: <name>". Stored as <dir>/uxt/<name>; answers 200.
 *   POST /ctlClient/index.php   a crash report (ErrorReportsMngr): body = the report text, header
 *                               "Filename: <name>". Stored as <dir>/crash/<name>; answers 200.
 *
 * Either answers 500 while failing(true) is set, storing nothing, so runs can see an upload fail.
 * The backend stand-in mounts them with UploadEndpoints.mount(server, dir); run alone:
 * java backend.UploadEndpoints [port] [dir]. Runs point the settings at url(): the UXT upload
 * host/port/path and the crash server URL (the app appends /ctlClient/index.php itself).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UploadEndpoints
{
	public static final String UXT_PATH = "/uxt/upload";
	public static final String CRASH_PATH = "/ctlClient/index.php";

	private final File mDir;
	private volatile boolean mFailing;

	private UploadEndpoints(File dir)
	{
		mDir = dir;
	}

	/** Adds both endpoints to a running or not yet started server; files go under dir. */
	public static UploadEndpoints mount(HttpServer server, File dir)
	{
		UploadEndpoints e = new UploadEndpoints(dir);
		server.createContext(UXT_PATH, x -> e.store(x, "uxt"));
		server.createContext(CRASH_PATH, x -> e.store(x, "crash"));
		return e;
	}

	public void failing(boolean failing)
	{
		mFailing = failing;
	}

	public File uxtDir()
	{
		return new File(mDir, "uxt");
	}

	public File crashDir()
	{
		return new File(mDir, "crash");
	}

	private void store(HttpExchange x, String kind) throws IOException
	{
		try (InputStream in = x.getRequestBody())
		{
			byte[] body = in.readAllBytes();
			int status;
			String name = x.getRequestHeaders().getFirst("Filename");
			if (!"POST".equals(x.getRequestMethod()))
				status = 405;
			else if (mFailing)
				status = 500;
			else if (name == null || name.isEmpty() || name.contains("/") || name.contains(".."))
				status = 400;
			else
			{
				File d = new File(mDir, kind);
				d.mkdirs();
				Files.write(new File(d, name).toPath(), body);
				status = 200;
			}
			byte[] reply = (status == 200 ? "OK" : "ERROR " + status).getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(status, reply.length);
			try (OutputStream out = x.getResponseBody())
			{
				out.write(reply);
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		File dir = new File(args.length > 1 ? args[1] : "uploads");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mount(server, dir);
		server.start();
		System.out.println("Upload endpoints on http://127.0.0.1:" + server.getAddress().getPort() + ", storing under " + dir.getAbsolutePath());
	}
}

package com.bratenor.hessian;

import com.bratenor.logger.WfLog;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * A Hessian (version 1) call over HTTP POST, run on its own thread. The request object is written
 * as the call's single argument; the reply object is handed to the handler as it was serialised
 * (the wire classes of package wefi.cl).
 */
class WfHesClient implements WfHesClientItf
{
	private static final String module = "Hessian";

	// serialisers come from the loader of these classes (and of the wire classes), whatever
	// thread runs the call
	private static final SerializerFactory s_serializers = new SerializerFactory(WfHesClient.class.getClassLoader());

	private volatile boolean mCancelled;
	private volatile HttpURLConnection mConnection;
	private Thread mThread;

	@Override
	public synchronized void Send(final String url, final String methodName, final Object request,
			final WfHesResponseHandlerItf handler, final long timeoutMilli, WfUnknownItf platformSpecific,
			final WfUnknownItf context) throws WfException
	{
		if (mThread != null)
			throw new WfException("Hessian client already used");
		if (url == null || url.length() == 0)
			throw new WfException("No URL for Hessian call " + methodName);
		final byte[] body;
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			HessianOutput out = new HessianOutput(bytes);
			out.setSerializerFactory(s_serializers);
			out.call(methodName, new Object[] { request });
			out.flush();
			body = bytes.toByteArray();
		}
		catch (Exception e)
		{
			throw new WfException("Cannot serialise " + methodName + ": " + e);
		}
		mThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Call(url, methodName, body, handler, timeoutMilli, context);
			}
		}, "Hessian-" + methodName);
		mThread.setDaemon(true);
		mThread.start();
	}

	@Override
	public void Cancel()
	{
		mCancelled = true;
		HttpURLConnection conn = mConnection;
		if (conn != null)
			conn.disconnect();
	}

	private void Call(String url, String methodName, byte[] body, WfHesResponseHandlerItf handler, long timeoutMilli,
			WfUnknownItf context)
	{
		THesResult result;
		Object response = null;
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			mConnection = conn;
			int timeout = (int) Math.min(Integer.MAX_VALUE, Math.max(1, timeoutMilli));
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "x-application/hessian");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new WfException("HTTP status " + code + " for " + methodName);
			InputStream is = new BufferedInputStream(conn.getInputStream());
			try
			{
				HessianInput in = new HessianInput(is);
				in.setSerializerFactory(s_serializers);
				response = in.readReply(null);
			}
			finally
			{
				is.close();
			}
			result = THesResult.WF_HES_OK;
		}
		catch (SocketTimeoutException e)
		{
			WfLog.Warn(module, methodName + " timed out: " + e);
			result = THesResult.WF_HES_TIMEOUT;
		}
		catch (Throwable e)
		{
			WfLog.Warn(module, methodName + " failed: " + e);
			result = THesResult.WF_HES_ERROR;
		}
		finally
		{
			mConnection = null;
			if (conn != null)
				conn.disconnect();
		}
		if (mCancelled)
			return;
		// the context goes back in the last argument: the talker routes the response by it
		handler.OnHessianResponse(this, result, response, context);
	}
}

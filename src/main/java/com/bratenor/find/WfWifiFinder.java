package com.bratenor.find;

import android.location.Location;
import android.net.Uri;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.sdk.common.WeANDSFSearchFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import cache.findwifi.TFindWifiExceptionReason;
import cache.findwifi.WfFindWifiResultReceiverItf;
import find.TFindWifiResultType;
import find.WfWifiPlaceItf;

/**
 * The Wi-Fi finder: searches the find-Wi-Fi server (EnginePrefs' find-Wi-Fi server URL) for the
 * Wi-Fi places around a point, and keeps its place in the configuration.
 */
public class WfWifiFinder
{
	private static final int TIMEOUT_MS = 30000;
	private static final int HTTP_TOO_MANY_REQUESTS = 429;

	public static String RunTimeConfigPath()
	{
		return "/wefi/runtime/find_wifi";
	}

	/**
	 * GET "<server>findwifi?lat&lng&radius&q" answers a JSON array of places
	 * {ssid,name,address,category,lat,lng}; each place's distance from the searched point is worked
	 * out here. Blocks until the server answered; the receiver hears the places or the reason the
	 * search failed, on this thread.
	 */
	public static void Search(WeANDSFSearchFilter filter, WfFindWifiResultReceiverItf receiver)
	{
		if (filter == null || Math.abs(filter.getLatitude()) > 90 || Math.abs(filter.getLongitude()) > 180 || filter.getRadiusMeters() <= 0)
		{
			receiver.FindWifi_OnError(TFindWifiExceptionReason.FWR_ILLEGAL_SERACH, "bad search filter");
			return;
		}
		String server = EnginePrefs.getInstance().getFindWifiServerUrl();
		if (server == null || server.isEmpty())
		{
			receiver.FindWifi_OnError(TFindWifiExceptionReason.FWR_NETWORK_ERROR, "no find-Wi-Fi server set");
			return;
		}
		Uri.Builder uri = Uri.parse(server.endsWith("/") ? server : server + "/").buildUpon().appendPath("findwifi")
				.appendQueryParameter("lat", String.valueOf(filter.getLatitude()))
				.appendQueryParameter("lng", String.valueOf(filter.getLongitude()))
				.appendQueryParameter("radius", String.valueOf(filter.getRadiusMeters()));
		if (filter.getQuery() != null)
			uri.appendQueryParameter("q", filter.getQuery());
		JSONArray found;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
			try
			{
				conn.setConnectTimeout(TIMEOUT_MS);
				conn.setReadTimeout(TIMEOUT_MS);
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK)
				{
					receiver.FindWifi_OnError(code == HTTP_TOO_MANY_REQUESTS ? TFindWifiExceptionReason.FWR_FLOODGATE_LIMIT_REACHED
							: TFindWifiExceptionReason.FWR_SERVER_ERROR, "HTTP " + code);
					return;
				}
				found = new JSONArray(read(conn.getInputStream()));
			}
			finally
			{
				conn.disconnect();
			}
		}
		catch (IOException e)
		{
			receiver.FindWifi_OnError(TFindWifiExceptionReason.FWR_NETWORK_ERROR, e.toString());
			return;
		}
		catch (JSONException e)
		{
			receiver.FindWifi_OnError(TFindWifiExceptionReason.FWR_SERVER_ERROR, e.toString());
			return;
		}
		ArrayList<WfWifiPlaceItf> places = new ArrayList<WfWifiPlaceItf>();
		for (int i = 0; i < found.length(); i++)
		{
			JSONObject p = found.optJSONObject(i);
			if (p != null)
				places.add(new Place(p, filter));
		}
		receiver.FindWifi_OnResults(places, TFindWifiResultType.WRT_GLOBAL_FRESH);
	}

	private static String read(InputStream in) throws IOException
	{
		try (InputStream is = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) > 0; )
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		}
	}

	/** One place of the server's answer, with its distance from the searched point. */
	private static class Place implements WfWifiPlaceItf
	{
		private final JSONObject m_json;
		private final double m_distance;

		Place(JSONObject json, WeANDSFSearchFilter filter)
		{
			m_json = json;
			float[] meters = new float[1];
			Location.distanceBetween(filter.getLatitude(), filter.getLongitude(), GetLatitude(), GetLongitude(), meters);
			m_distance = meters[0];
		}

		public String GetSsid() { return m_json.optString("ssid"); }
		public String GetName() { return m_json.optString("name"); }
		public String GetAddress() { return m_json.optString("address"); }
		public int GetCategory() { return m_json.optInt("category"); }
		public double GetLatitude() { return m_json.optDouble("lat"); }
		public double GetLongitude() { return m_json.optDouble("lng"); }
		public double GetDistance() { return m_distance; }
	}
}

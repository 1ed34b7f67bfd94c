package com.bratenor.ext.util.infra;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiGlobalSetter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Process-wide helpers shared by the engine and the GUI.
 */
public class GlobalExt
{
	private static WeFiGlobalSetter s_globalSetter;

	public static void setGlobalSetter(WeFiGlobalSetter globalSetter)
	{
		s_globalSetter = globalSetter;
	}

	public static WeFiGlobalSetter getGlobalSetter()
	{
		return s_globalSetter;
	}

	/**
	 * The generic part of an error report: device, app and settings, one "name: value" a line.
	 */
	public static StringBuilder createGenericData(Context ctx, String hashedSimSerial, String productName, String environmentName,
			String appVersionName, String appVersionCode, String appPackageName, String crashServerUrl,
			String connectivityServerUrl, String socialServerUrl, Boolean approveOpenNetworks,
			Boolean automaticWiFiOn, Boolean spocEnabled)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append("\r\n");
		sb.append("OS: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\r\n");
		sb.append("SIM: ").append(hashedSimSerial).append("\r\n");
		sb.append("Product: ").append(productName).append("\r\n");
		sb.append("Environment: ").append(environmentName).append("\r\n");
		sb.append("App version: ").append(appVersionName).append(" (").append(appVersionCode).append(")\r\n");
		sb.append("Package: ").append(appPackageName).append("\r\n");
		sb.append("Crash server: ").append(crashServerUrl).append("\r\n");
		sb.append("Connectivity server: ").append(connectivityServerUrl).append("\r\n");
		sb.append("Social server: ").append(socialServerUrl).append("\r\n");
		sb.append("Approve open networks: ").append(approveOpenNetworks).append("\r\n");
		sb.append("Automatic Wi-Fi on: ").append(automaticWiFiOn).append("\r\n");
		sb.append("SPOC: ").append(spocEnabled).append("\r\n");
		return sb;
	}

	public static String sha256(String value)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * The Wi-Fi MAC address the OS gives this app, or null while the app or Wi-Fi is unavailable.
	 */
	@SuppressWarnings("deprecation")
	public static String getMacAddress()
	{
		SingleWeFiApp app = SingleWeFiApp.getInstance();
		if (app == null || app.App() == null)
			return null;
		WifiManager wifi = (WifiManager) app.App().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}
}

package com.bratenor.conf.wrap;

import com.bratenor.conf.WfConfigItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Typed views of the known branches of a configuration: runtime ("/wefi/runtime"), global
 * ("/wefi/general") and confidential ("/wefi/confidential").
 */
public class WfConfigWrapper
{
	static final String RUNTIME = "/wefi/runtime";
	static final String GENERAL = "/wefi/general";
	static final String CONFIDENTIAL = "/wefi/confidential";

	private final WfConfigItf mConfig;

	public static WfConfigWrapper Create(WfConfigItf config)
	{
		return new WfConfigWrapper(config);
	}

	private WfConfigWrapper(WfConfigItf config)
	{
		mConfig = config;
	}

	public WfRuntimeConfigItf GetRuntimeConfig() throws WfException
	{
		return new WfRuntimeConfig(mConfig);
	}

	public WfGlobalConfigItf GetGlobalConfig() throws WfException
	{
		return new WfGlobalConfig(mConfig);
	}

	public WfConfidentialConfigItf GetConfidentialConfig() throws WfException
	{
		return new WfConfidentialConfig(mConfig);
	}

	/**
	 * "/wefi/runtime/server_talk": interval (ms), talk_always, interval_auto_update; and under
	 * "/wefi/runtime" the bandwidth test URLs, the latency host and the verification sites.
	 */
	private static class WfRuntimeConfig implements WfRuntimeConfigItf
	{
		private static final String SERVER_TALK = RUNTIME + "/server_talk";
		private static final long DEFAULT_INTERVAL_MILLI = 60 * 60 * 1000L;

		private final WfConfigItf mConfig;

		WfRuntimeConfig(WfConfigItf config)
		{
			mConfig = config;
		}

		@Override
		public void Open() throws WfException
		{
			mConfig.CreateByAbsolutePath(RUNTIME);
		}

		@Override
		public void Close()
		{
		}

		@Override
		public boolean GetServerTalkAlways()
		{
			return mConfig.GetBoolean(SERVER_TALK, "talk_always", false);
		}

		@Override
		public long GetServerTalkIntervalMilli()
		{
			return mConfig.GetInt64(SERVER_TALK, "interval", DEFAULT_INTERVAL_MILLI);
		}

		@Override
		public void SetServerTalkIntervalMilli(long interval) throws WfException
		{
			mConfig.SetInt64(SERVER_TALK, "interval", interval);
		}

		@Override
		public boolean GetServerTalkerIntervalAutoUpdate()
		{
			return mConfig.GetBoolean(SERVER_TALK, "interval_auto_update", true);
		}

		@Override
		public WfVerificationSiteArrayItf GetOrCreateVerificationSites() throws WfException
		{
			return WfVerificationSiteArray.Create(mConfig, RUNTIME + "/inet_test/sites");
		}

		@Override
		public String GetCellBandwidthTestUrl()
		{
			return mConfig.GetString(RUNTIME, "bandwidth_url_cell", null);
		}

		@Override
		public String GetWifiBandwidthTestUrl()
		{
			return mConfig.GetString(RUNTIME, "bandwidth_url_wifi", null);
		}

		@Override
		public void SetBandwidthTestUrls(String cellUrl, String wifiUrl) throws WfException
		{
			mConfig.SetString(RUNTIME, "bandwidth_url_cell", cellUrl);
			mConfig.SetString(RUNTIME, "bandwidth_url_wifi", wifiUrl);
		}

		@Override
		public String GetLatencyHost()
		{
			return mConfig.GetString(RUNTIME, "latency_host", null);
		}

		@Override
		public void SetLatencyHost(String host) throws WfException
		{
			mConfig.SetString(RUNTIME, "latency_host", host);
		}
	}

	private static class WfGlobalConfig implements WfGlobalConfigItf
	{
		private final WfConfigItf mConfig;

		WfGlobalConfig(WfConfigItf config)
		{
			mConfig = config;
		}

		@Override
		public void Open() throws WfException
		{
			mConfig.CreateByAbsolutePath(GENERAL);
		}

		@Override
		public void Close()
		{
		}

		@Override
		public WfDefaultServerConfigItf GetDefaultServer()
		{
			return new WfDefaultServerConfig(mConfig);
		}
	}

	/**
	 * "/wefi/general/default_server": host and path of the server the access request goes to.
	 */
	private static class WfDefaultServerConfig implements WfDefaultServerConfigItf
	{
		private static final String PATH = GENERAL + "/default_server";

		private final WfConfigItf mConfig;

		WfDefaultServerConfig(WfConfigItf config)
		{
			mConfig = config;
		}

		@Override
		public void Open() throws WfException
		{
			mConfig.CreateByAbsolutePath(PATH);
		}

		@Override
		public void Close()
		{
		}

		@Override
		public String GetHost()
		{
			return mConfig.GetString(PATH, "host", null);
		}

		@Override
		public String GetPath()
		{
			return mConfig.GetString(PATH, "path", null);
		}
	}

	/**
	 * "/wefi/confidential": the client id (cnc) the server gave at registration.
	 */
	private static class WfConfidentialConfig implements WfConfidentialConfigItf
	{
		private final WfConfigItf mConfig;

		WfConfidentialConfig(WfConfigItf config)
		{
			mConfig = config;
		}

		@Override
		public void Open() throws WfException
		{
			mConfig.CreateByAbsolutePath(CONFIDENTIAL);
		}

		@Override
		public void Close()
		{
		}

		@Override
		public void SetCnc(long cnc) throws WfException
		{
			mConfig.SetInt64(CONFIDENTIAL, "cnc", cnc);
		}
	}
}

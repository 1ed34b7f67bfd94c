package com.bratenor.ui.base.cptv;

import android.app.Activity;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.bratenor.conf.wrap.WfVerificationSiteArrayItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.dalberio.databinding.CaptiveBrowserActivityLayoutBinding;

/**
 * The captive-portal browser: opens the first internet-test site of the configuration over the
 * Wi-Fi network (a portal answers it with its login page) so the user can log in. Started by
 * SingleWeFiApp.sendOpenWeFiCaptiveIntent (extra android.net.extra.NETWORK, the Wi-Fi network)
 * and from the Development menu (extra Debug = true: the header shows the address and each page
 * loaded).
 */
public class WeFiCaptiveBrowserActivity extends Activity
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
	public static final String EXTRA_DEBUG = "Debug";
	public static final String EXTRA_NETWORK = "android.net.extra.NETWORK";

	private CaptiveBrowserActivityLayoutBinding m_binding;
	private boolean m_debug;
	private String m_url;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_binding = CaptiveBrowserActivityLayoutBinding.inflate(getLayoutInflater());
		setContentView(m_binding.getRoot());
		m_debug = getIntent().getBooleanExtra(EXTRA_DEBUG, false);

		// Page loads go over the Wi-Fi network the portal sits on, not the mobile one.
		Network network = getIntent().getParcelableExtra(EXTRA_NETWORK);
		if (network == null)
			network = SingleWeFiApp.getInstance().getWiFiNetwork();
		if (network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			SingleWeFiApp.getInstance().bindCurrProcessToWiFiNet();

		m_binding.captiveWebView.getSettings().setJavaScriptEnabled(true);
		m_binding.captiveWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(android.webkit.WebView view, String url)
			{
				if (m_debug)
					m_binding.captiveBrowserHeaderTextView.setText(url);
				LOG.d("WeFiCaptiveBrowserActivity page ", url);
			}
		});
		m_binding.captiveBrowserCloseButton.setOnClickListener(v -> finish());
		m_binding.captiveBrowserRefreshButton.setOnClickListener(v -> load());

		m_url = firstTestSiteUrl();
		load();
	}

	@Override
	protected void onDestroy()
	{
		// onCreate bound the whole process to the Wi-Fi network; other traffic goes back to the
		// default network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			SingleWeFiApp.getInstance().ConnMgr().bindProcessToNetwork(null);
		super.onDestroy();
	}

	private void load()
	{
		if (m_url == null)
		{
			m_binding.captiveBrowserHeaderTextView.setText("No internet-test site configured");
			return;
		}
		if (m_debug)
			m_binding.captiveBrowserHeaderTextView.setText(m_url);
		m_binding.captiveWebView.loadUrl(m_url);
	}

	/**
	 * The address of the configuration's first internet-test site, or null when none is set.
	 */
	static String firstTestSiteUrl()
	{
		try
		{
			WfVerificationSiteArrayItf sites = CoreFactory.GetConfig().GetWrapper().GetRuntimeConfig().GetOrCreateVerificationSites();
			sites.Open();
			try
			{
				return sites.Size() > 0 ? sites.GetSite(0).GetUrl() : null;
			}
			finally
			{
				sites.Close();
			}
		}
		catch (Throwable t)
		{
			LOG.e("WeFiCaptiveBrowserActivity: no test site: ", t);
			return null;
		}
	}
}

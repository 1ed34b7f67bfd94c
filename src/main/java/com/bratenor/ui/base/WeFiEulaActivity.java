package com.bratenor.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.ui.main.WeFiApp;
import com.dalberio.R;
import com.dalberio.databinding.WefiEulaLayoutBinding;

/**
 * The consent screen: the licence agreement (EULA) and the privacy policy. Accept is enabled once
 * the licence box is ticked; accepting stores the approvals (SingleWeFiApp.createEulaFile /
 * createPrivacyPolicyFile) and returns RESULT_OK, or opens the app when nobody waits for a result.
 * Close stores the rejection and returns RESULT_CANCELED. Extras: acceptRequiredExtraKey (no
 * way back without a decision), showExtendedEula (show the extended agreement).
 */
public class WeFiEulaActivity extends AppCompatActivity
{
	public static final String ACTION_EULA = "wefi.action.EULA";
	public static final String EXTRA_ACCEPT_REQUIRED = "acceptRequiredExtraKey";
	public static final String EXTRA_SHOW_EXTENDED_EULA = "showExtendedEula";

	private WefiEulaLayoutBinding m_binding;
	private boolean m_acceptRequired;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_binding = WefiEulaLayoutBinding.inflate(getLayoutInflater());
		setContentView(m_binding.getRoot());
		m_acceptRequired = getIntent().getBooleanExtra(EXTRA_ACCEPT_REQUIRED, true);
		boolean extended = getIntent().getBooleanExtra(EXTRA_SHOW_EXTENDED_EULA, false);

		m_binding.titleTextView.setText(R.string.eulaTitle);
		m_binding.contentWebView.loadData(getString(extended ? R.string.eulaExtendedText : R.string.eulaText), "text/html", "utf-8");
		m_binding.agreeLicenseCheckBox.setText(R.string.eulaAgreeLicense);
		m_binding.agreeLocationCheckBox.setText(R.string.eulaAgreeLocation);
		m_binding.acceptButton.setText(R.string.eulaAccept);
		m_binding.closeButton.setText(R.string.eulaClose);
		m_binding.acceptButton.setEnabled(false);
		m_binding.agreeLicenseCheckBox.setOnCheckedChangeListener((b, checked) -> m_binding.acceptButton.setEnabled(checked));
		m_binding.acceptButton.setOnClickListener(this::onAccept);
		m_binding.closeButton.setOnClickListener(v -> onClose());
	}

	private void onAccept(View v)
	{
		if (!m_binding.agreeLicenseCheckBox.isChecked())
			return;
		FlowLogger.i("WeFiEulaActivity: accepted, location agreement=", m_binding.agreeLocationCheckBox.isChecked());
		SingleWeFiApp.createEulaFile(this, true);
		SingleWeFiApp.createPrivacyPolicyFile(this, true);
		setResult(RESULT_OK);
		if (getCallingActivity() == null)
		{
			// opened by the receiver, not by a screen: start the app now
			Intent start = new Intent(this, WeFiApp.class);
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(start);
		}
		finish();
	}

	private void onClose()
	{
		FlowLogger.i("WeFiEulaActivity: closed without accepting");
		if (!SingleWeFiApp.isEulaAlreadyApproved(this))
			SingleWeFiApp.createEulaRejectedFile(this, true);
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Back is closing, unless a decision is required (then it does nothing).
	 */
	@Override
	public void onBackPressed()
	{
		if (m_acceptRequired)
			return;
		onClose();
	}
}

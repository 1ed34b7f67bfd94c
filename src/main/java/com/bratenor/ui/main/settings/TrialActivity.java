package com.bratenor.ui.main.settings;

import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.dalberio.R;
import com.dalberio.databinding.ActivityTrialBinding;

import java.security.PublicKey;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

/**
 * The trial screen (Settings' Trial row, shown when the manifest's show_trail_in_menu says so):
 * the user enters the identifier key the trial was issued with and presses Start. A key is a
 * certificate signed by the maker, "<payload>.<signature>" (both Base64, URL-safe), the signature
 * SHA256withRSA over the payload bytes. Only a key that verifies is stored in the engine prefs
 * (KEY_TRIAL_IDENTIFIER_KEY); any other key is refused and nothing is stored.
 *
 * The maker's public keys are not part of this source tree, so the trusted set is empty and no
 * key verifies here.
 */
public class TrialActivity extends AppCompatActivity
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

	/** The public keys trial keys are signed with (none in this tree). */
	private static final List<PublicKey> TRUSTED_KEYS = Collections.emptyList();

	private ActivityTrialBinding m_binding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_binding = ActivityTrialBinding.inflate(getLayoutInflater());
		setContentView(m_binding.getRoot());
		setTitle(R.string.trialTitle);
		m_binding.textView.setText(R.string.trialEnterKey);
		m_binding.btnStartTrial.setText(R.string.trialStart);
		m_binding.btnStartTrial.setOnClickListener(v -> startTrial());
	}

	private void startTrial()
	{
		String key = m_binding.etIdentifierKey.getText().toString().trim();
		if (key.isEmpty())
		{
			m_binding.textView.setText(R.string.trialEnterKey);
			return;
		}
		if (!isKeyValid(key))
		{
			LOG.i("TrialActivity: key refused");
			m_binding.textView.setText(R.string.initFailedInvalidKey);
			return;
		}
		EnginePrefs.getInstance(this).setString(EnginePrefs.KEY_TRIAL_IDENTIFIER_KEY, key);
		finish();
	}

	/**
	 * True only for a "<payload>.<signature>" key whose signature verifies against a trusted key.
	 */
	static boolean isKeyValid(String key)
	{
		int dot = key.indexOf('.');
		if (dot <= 0 || dot == key.length() - 1)
			return false;
		byte[] payload;
		byte[] signature;
		try
		{
			payload = Base64.decode(key.substring(0, dot), Base64.URL_SAFE | Base64.NO_WRAP);
			signature = Base64.decode(key.substring(dot + 1), Base64.URL_SAFE | Base64.NO_WRAP);
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
		for (PublicKey trusted : TRUSTED_KEYS)
		{
			try
			{
				Signature sig = Signature.getInstance("SHA256withRSA");
				sig.initVerify(trusted);
				sig.update(payload);
				if (sig.verify(signature))
					return true;
			}
			catch (Exception e)
			{
				LOG.w("TrialActivity: verify failed: ", e);
			}
		}
		return false;
	}
}

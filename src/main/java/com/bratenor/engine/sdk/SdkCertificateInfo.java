package com.bratenor.engine.sdk;

import android.util.Base64;

import com.bratenor.sdk.common.WeANDSFResults;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

/**
 * The licence an SDK client's deployment key carries. A key is a certificate signed by the SDK's
 * maker: "<payload>.<signature>", both Base64 (URL-safe), the payload being
 * "<deployment id>;<allowed level flags>" and the signature SHA256withRSA over the payload bytes.
 * A key is valid only when its signature verifies against one of the trusted public keys and it
 * allows every callback level the client asks for.
 *
 * The maker's public keys are not part of this source tree, so the trusted set is empty here and
 * no key verifies: every init is refused with INVALID_CLIENT ("Wrong Key").
 */
public class SdkCertificateInfo
{
	/** The public keys deployment keys are signed with (none in this tree). */
	private static final List<PublicKey> TRUSTED_KEYS = Collections.emptyList();

	private final String m_key;
	private String m_deploymentId;
	private int m_allowedLevelFlags;

	public SdkCertificateInfo(String key)
	{
		m_key = key;
	}

	/**
	 * OK when the key is a certificate signed by a trusted key that allows the level flags,
	 * INVALID_CLIENT otherwise.
	 */
	public WeANDSFResults isValid(int levelFlags)
	{
		if (m_key == null)
			return WeANDSFResults.INVALID_CLIENT;
		int dot = m_key.indexOf('.');
		if (dot <= 0 || dot == m_key.length() - 1)
		{
			SdkService.LOG.w("SdkCertificateInfo: key is not a certificate");
			return WeANDSFResults.INVALID_CLIENT;
		}
		byte[] payload;
		byte[] signature;
		try
		{
			payload = Base64.decode(m_key.substring(0, dot), Base64.URL_SAFE | Base64.NO_WRAP);
			signature = Base64.decode(m_key.substring(dot + 1), Base64.URL_SAFE | Base64.NO_WRAP);
		}
		catch (IllegalArgumentException e)
		{
			SdkService.LOG.w("SdkCertificateInfo: key is not Base64");
			return WeANDSFResults.INVALID_CLIENT;
		}
		if (!signedByTrustedKey(payload, signature))
		{
			SdkService.LOG.w("SdkCertificateInfo: key signature does not verify");
			return WeANDSFResults.INVALID_CLIENT;
		}
		String[] fields = new String(payload, StandardCharsets.UTF_8).split(";");
		if (fields.length != 2)
			return WeANDSFResults.INVALID_CLIENT;
		try
		{
			m_allowedLevelFlags = Integer.parseInt(fields[1].trim());
		}
		catch (NumberFormatException e)
		{
			return WeANDSFResults.INVALID_CLIENT;
		}
		m_deploymentId = fields[0];
		if ((levelFlags & ~m_allowedLevelFlags) != 0)
		{
			SdkService.LOG.w("SdkCertificateInfo: key does not allow level flags ", levelFlags);
			return WeANDSFResults.INVALID_CLIENT;
		}
		return WeANDSFResults.OK;
	}

	/**
	 * The deployment the key was issued to; null until isValid has read a verified key.
	 */
	public String deploymentId()
	{
		return m_deploymentId;
	}

	private static boolean signedByTrustedKey(byte[] payload, byte[] signature)
	{
		for (PublicKey key : TRUSTED_KEYS)
		{
			try
			{
				Signature sig = Signature.getInstance("SHA256withRSA");
				sig.initVerify(key);
				sig.update(payload);
				if (sig.verify(signature))
					return true;
			}
			catch (Exception e)
			{
				SdkService.LOG.w("SdkCertificateInfo: verify failed: ", e);
			}
		}
		return false;
	}
}

package com.bratenor.enc.md5;

import com.bratenor.util.lang.xcpt.WfException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (16 bytes) of byte ranges.
 */
public class WfMD5
{
	public static final int DIGEST_SIZE = 16;

	private final MessageDigest mDigest;

	private WfMD5(MessageDigest digest)
	{
		mDigest = digest;
	}

	public static WfMD5 Create() throws WfException
	{
		try
		{
			return new WfMD5(MessageDigest.getInstance("MD5"));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new WfException("MD5 not available: " + e.getMessage());
		}
	}

	/**
	 * Writes the digest of in[inOffset .. inOffset+inLength) into out at outOffset.
	 */
	public void calcMD5(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) throws WfException
	{
		if (out.length - outOffset < DIGEST_SIZE)
			throw new WfException("MD5 output buffer too small");
		mDigest.reset();
		mDigest.update(in, inOffset, inLength);
		System.arraycopy(mDigest.digest(), 0, out, outOffset, DIGEST_SIZE);
	}
}

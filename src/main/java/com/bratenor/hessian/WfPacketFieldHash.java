package com.bratenor.hessian;

import com.bratenor.util.lang.xcpt.WfException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of device identifiers sent to the server in place of the identifiers themselves
 * (SHA-256, lower-case hex). A null identifier hashes to null.
 */
public class WfPacketFieldHash
{
	public static String ClientUniqueIdHash(String uniqueId) throws WfException
	{
		return Hash(uniqueId);
	}

	public static String PersistentDeviceIdHash(String persistentDeviceId) throws WfException
	{
		return Hash(persistentDeviceId);
	}

	private static String Hash(String id) throws WfException
	{
		if (id == null)
			return null;
		try
		{
			byte[] d = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(d.length * 2);
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new WfException("No SHA-256: " + e);
		}
	}
}

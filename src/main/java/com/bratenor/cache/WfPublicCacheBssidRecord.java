/*
 * Holds one public-cache entry for a BSSID and converts it to and from a fixed 8-byte form: six
 * BSSID bytes, one category byte and one flags byte. Deserialize decodes the two trailing bytes
 * and falls back to default enum values for codes it cannot map, then builds the record through
 * GetInstance. Serialize and GetFlags do the reverse. Both directions share the flag bit
 * positions, so changing one constant changes the file format.
 */
package com.bratenor.cache;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.srvr.TCategory;
import com.bratenor.types.hes.TCaptiveLoginType;
import com.bratenor.types.hes.TCaptivePayType;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.IOException;

public class WfPublicCacheBssidRecord implements WfUnknownItf
{
	private byte[ /* 6*/] mBssid; // 6 bytes
	private boolean mIsPublic;
	private int mCategoryCode; 
	private boolean mIsCaptive;
	private TCaptiveLoginType mLoginType;
	private TCaptivePayType mPayType;
	
	/**
	 * Flags byte layout: bit 0 public, bit 1 captive, bits 2-3 login type, bits 4-5 pay type. For
	 * example, public, captive, login 1 and pay 2 give 1|2|4|32 = 0x27.
	 */
	private static int PUBLIC_FLAG=1;
	private static int CAPTIVE_FLAG=2;
	private static int LOGIN_TYPE_FLAGS_SHIFT=2;
	private static int PAY_TYPE_FLAGS_SHIFT=4;
	
	public static WfPublicCacheBssidRecord GetInstance(byte[] enc, int startIndex, boolean isPublic, int categoryCode, boolean isCaptive, TCaptiveLoginType loginType, TCaptivePayType payType)
	{
		// Copy first 6 bytes
		byte[] bssid = new byte[6];
		for (int i=0;i<6;i++)
			bssid[i] = enc[startIndex+i];
		
		return new WfPublicCacheBssidRecord(bssid, isPublic, categoryCode, isCaptive, loginType, payType);
	}
	
	private WfPublicCacheBssidRecord(
			byte[] /* 6*/ bssid, 
			boolean isPublic, 
			int categoryCode,
			boolean isCaptive,
			TCaptiveLoginType loginType, 
			TCaptivePayType payType)
	{
		// Used internally
		this.mBssid = bssid; 
		this.mIsPublic = isPublic;
		this.mCategoryCode = categoryCode;
		this.mIsCaptive = isCaptive;
		this.mLoginType = loginType;
		this.mPayType = payType;
	}
	
	public static int GetSerializationSize()
	{
		return 
				6		/* bssid */ + 
				1		/* category code */ + 
				1		/* public/captive/login_type/pay-type flags*/;
	}
	
	public static WfPublicCacheBssidRecord Deserialize(byte[] buf, int offset, int len) throws IOException
	{
		// The check uses len only, so callers must pass the number of bytes actually available
		// from offset.
		if (len < GetSerializationSize())
			throw new IOException("Cannot deserialize: Not enough bytes");
		// Read byte by byte and interpret unsigned

		// Category code is interpreted as an unsigned byte
		int categoryCode = (buf[offset+6] & 0xFF); 
		try
		{
			// Validate
			TCategory.FromIntToEnum(categoryCode);
		}
		catch (WfException e)
		{
			// An unknown category code is kept as CTG_OTHER rather than failing the whole record.
			categoryCode = TCategory.CTG_OTHER.FromEnumToInt();
		}
		
		// The next byte contains the "is public" flag, the "captive" flag, the login type and the pay type
		int flagsByte = (buf[offset+7] & 0xFF);

		boolean isPublic = ((PUBLIC_FLAG & flagsByte) != 0);
		boolean isCaptive = ((CAPTIVE_FLAG & flagsByte) != 0);
		TCaptiveLoginType loginType = FlagsToLoginType(flagsByte);
		TCaptivePayType payType = FlagsToPayType(flagsByte);
			
		return GetInstance(buf, offset, isPublic, categoryCode, isCaptive, loginType, payType);
	}

	private static TCaptiveLoginType FlagsToLoginType(int flagsByte)
	{
		// The two-bit mask limits the value to 0..3; a value that FromIntToEnum rejects maps to
		// CLT_UNKNOWN.
		int intLoginType = (flagsByte>>>LOGIN_TYPE_FLAGS_SHIFT) & 3;
		TCaptiveLoginType res;
		try
		{
			res = TCaptiveLoginType.FromIntToEnum(intLoginType);
		}
		catch (Exception e)
		{
			res = TCaptiveLoginType.CLT_UNKNOWN;
		}
		return res;
	}

	private static TCaptivePayType FlagsToPayType(int flagsByte)
	{
		// Same two-bit extraction, from bits 4-5; a value that cannot be mapped becomes
		// PYT_UNKNOWN.
		int intPayType = (flagsByte>>>PAY_TYPE_FLAGS_SHIFT) & 3;		
		TCaptivePayType res;		
		try
		{
			res = TCaptivePayType.FromIntToEnum(intPayType);
		}
		catch (WfException e)
		{
			res = TCaptivePayType.PYT_UNKNOWN;
		}
		return res;
	}

	public void Serialize(byte[] buf, int offset, int maxSize) throws IOException
	{
		if (maxSize < GetSerializationSize())
		{
			throw new IOException("Cannot serialize public cache record: too little space");
		}
		// The code is stored as one byte and read back with & 0xFF, so 0..255 round-trips; for
		// example, 200 is written as byte -56 and read back as 200.
		if (mCategoryCode > 0xFF)
		{
			throw new IOException("WeFi: This file version is supporting categories only up to 255");			
		}
		for (int i=0;i<6;i++)
			buf[offset++] = mBssid[i];
		buf[offset++] = (byte) mCategoryCode;
		buf[offset++] = (byte) GetFlags();
	}

	public byte[ /* 6*/] GetBssid()
	{
		// Returns the stored array itself, so changing its bytes changes this record and its
		// position under WfPublicCacheBssidRecordComparator.
		return mBssid;
	}

	public void SetBssid(byte[ /* 6*/] value)
	{
		mBssid = value;
	}

	public boolean GetIsPublic()
	{
		return mIsPublic;
	}

	public void SetIsPublic(boolean value)
	{
		mIsPublic = value;
	}

	public int GetCategoryCode()
	{
		return mCategoryCode;
	}

	public void SetCategoryCode(int value)
	{
		mCategoryCode = value;
	}

	public boolean GetIsCaptive()
	{
		return mIsCaptive;
	}

	public void SetIsCaptive(boolean value)
	{
		mIsCaptive = value;
	}

	public TCaptiveLoginType GetCaptiveInfo()
	{
		return mLoginType;
	}

	public void SetCaptiveInfo(TCaptiveLoginType value)
	{
		mLoginType = value;
	}

	public TCaptivePayType GetPayType()
	{
		return mPayType;
	}

	public void SetPayType(TCaptivePayType value)
	{
		mPayType = value;
	}

	/**
	 * Flags byte contains the public/captive state, the login type and the pay type
	 */
	public byte GetFlags()
	{
		int res = SharingFlags() | CaptiveFlags() ;
		
		byte flags = (byte)  (res & 0xFF);	
		return flags;
	}	

	private int SharingFlags()
	{
		return (mIsPublic ? PUBLIC_FLAG : 0);
	}
	private int CaptiveFlags()
	{
		int isC = mIsCaptive ? CAPTIVE_FLAG : 0;			
		// Deserialize reads back only two bits for each of these shifted values.
		int loginFlags = mLoginType.FromEnumToInt()<<LOGIN_TYPE_FLAGS_SHIFT;
		int payFlags = mPayType.FromEnumToInt()<<PAY_TYPE_FLAGS_SHIFT;
		return isC | loginFlags | payFlags;
	}
	
	
}

/*
 * Builds an encrypted public-cache file from added records. Dump sorts the records by BSSID and
 * sizes the file. It then writes a 4-byte header length, an encrypted header with a per-block
 * BSSID index, the encrypted record blocks and an 8-byte CRC32. Each encrypted section is its
 * cipher IV followed by AES/CBC ciphertext. Every byte except the CRC itself passes through
 * AddOutput into the CRC, and ciphertext lengths that differ from Calculate's sizes abort with an
 * IOException.
 */
package com.bratenor.cache;

import com.bratenor.util.lang.lang.WfUnknownItf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class WfPublicCacheFileCreator implements WfUnknownItf
{
	private int mNumberOfBlocks;
	private int mRemainderBlockSize; // in bytes
	private int mPid;
	private OutputStream mOutputStream;
	private CRC32 mCrc;
	
	private int mEncryptedHeaderSize;
	
	private ArrayList<WfPublicCacheBssidRecord> mRecords;
	private WfPublicCacheBssidRecordComparator mComparator; 
	
	private Cipher mCipher;
	private SecretKeySpec mKey;
	
	private static int ENCRYPTION_UNIT = 16;
	private static int INDEX_ITEM_SIZE = 6; // 6 bytes per item
	private static int ENCRYPTED_BLOCK_SIZE = 4096;
	private static int BLOCK_HEADER_SIZE = 0;
	/**
	 * One byte is held back so that a full block's plaintext stays below 4096 bytes: 511 records
	 * of 8 bytes give 4088 bytes, which PKCS5 padding brings to exactly 4096.
	 */
	private static int PLACE_FOR_RECORDS = ENCRYPTED_BLOCK_SIZE - BLOCK_HEADER_SIZE - 1;
	private static int RECORD_SIZE = 0; 
	private static int NUM_RECORDS_PER_BLOCK =0; 
	
	
	public static WfPublicCacheFileCreator GetInstance(int pid)
			throws NoSuchAlgorithmException, NoSuchPaddingException
	{		
		// These values are set on the first GetInstance, the only way to get an instance; until
		// then NUM_RECORDS_PER_BLOCK is zero and Calculate would divide by zero.
		if (RECORD_SIZE == 0)
		{
			RECORD_SIZE = WfPublicCacheBssidRecord.GetSerializationSize();
			NUM_RECORDS_PER_BLOCK = PLACE_FOR_RECORDS/RECORD_SIZE; 
		}
		WfPublicCacheFileCreator res = new WfPublicCacheFileCreator(pid);	
		res.Construct();
		return res;
	}

	private void Construct() throws NoSuchAlgorithmException, NoSuchPaddingException
	{
    	byte [] keyMaterial = new byte[]{
    			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
    			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    	
    	};
		// PKCS#5 describes an RFC 1423 compliant padding (actually it defines PKCS#7 which is an extension of PKCS#5)
		mRecords = new ArrayList<WfPublicCacheBssidRecord>(100);
		mComparator = new WfPublicCacheBssidRecordComparator();		
		mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		mKey = new SecretKeySpec(keyMaterial, "AES");
		mCrc = new CRC32();
	}
	
	public void Add (WfPublicCacheBssidRecord record)
	{
		mRecords.add(record);		
	}
	
	public void Dump(OutputStream outputStream) throws IOException
	{
		mOutputStream = outputStream;
		// The order matters: sorting must come before the index and the block split, and Calculate
		// must run before the pre-header writes mEncryptedHeaderSize. The CRC is reset so that a
		// repeated Dump covers only its own output.
		Sort();
		Calculate();
		ResetCrc();
		WritePreHeaderFields();
		WriteHeader();
		WriteBody();
		WriteCrc();
	}

	private WfPublicCacheFileCreator(int pid)
	{
		mPid = pid;
	}

	private void WritePreHeaderFields() throws IOException
	{
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);
		// Written in plain text as a big-endian int, so a reader learns how many ciphertext bytes
		// the header has before decrypting.
		dataStream.writeInt(mEncryptedHeaderSize);
		byte[] encryptedBuffer = byteArrayStream.toByteArray();
		AddOutput(encryptedBuffer);
	}
	
	private void WriteHeader() throws IOException
	{
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream(mEncryptedHeaderSize);
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);
		long timeMs = System.currentTimeMillis();
		dataStream.writeLong(timeMs);
		dataStream.writeInt(mPid);
		// Extra info: to make things clearer
		dataStream.writeInt(RECORD_SIZE);
		dataStream.writeInt(INDEX_ITEM_SIZE);
		dataStream.writeInt(mNumberOfBlocks);
		dataStream.writeInt(ENCRYPTED_BLOCK_SIZE);	
		dataStream.writeInt(mRemainderBlockSize);
		dataStream.writeInt(BLOCK_HEADER_SIZE);
		AppendIndex(dataStream);		                
		byte[] plainText = byteArrayStream.toByteArray();
		int sizeActual= Encrypt(plainText);
		if (sizeActual != mEncryptedHeaderSize)
		{
			throw new IOException("WeFi: Encrypted header size different than expected");
		}
	}

	private void AppendIndex(DataOutputStream dataStream) throws IOException
	{		
		int recordsCount = mRecords.size();
		// One 6-byte entry per block, taken from the block's first record; because the records are
		// sorted, these BSSIDs are ascending and mark where each block begins.
		for (int i = 0; i < recordsCount; i += NUM_RECORDS_PER_BLOCK)
		{
		    WfPublicCacheBssidRecord record = mRecords.get(i);
		    byte [] bssid = record.GetBssid();
		    // Index entry: the BSSID of the first record in each block
		    dataStream.write(bssid);
		}
	}

	private void WriteBody() throws IOException
	{
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream(ENCRYPTED_BLOCK_SIZE);
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);
		int recordsCount = mRecords.size();
		for (int i = 0; i < recordsCount; i += NUM_RECORDS_PER_BLOCK)
		{
			byteArrayStream.reset();
		    // A block is last when it reaches the end of the list; with 1000 records the blocks
		    // hold indices 0..510 and 511..999.
		    boolean finished = (i + NUM_RECORDS_PER_BLOCK >= recordsCount);
		    int endIndex = finished ? recordsCount : i + NUM_RECORDS_PER_BLOCK;
		    FillBlock(dataStream, i, endIndex);
		    WriteBlock(byteArrayStream, i, finished);
		    if (finished)
		        break;
		}
	}

	private void FillBlock(DataOutputStream dataStream, int startIndex,
			int endIndexExclusive) throws IOException
	{
		AddBlockHeader(dataStream, startIndex, endIndexExclusive);
		int recordSize = WfPublicCacheBssidRecord.GetSerializationSize();
		byte[] buf = new byte[recordSize];
		for (int i = startIndex; i < endIndexExclusive; ++i)		
		{
			WfPublicCacheBssidRecord record = mRecords.get(i);
		    record.Serialize(buf,0,recordSize);
		    dataStream.write(buf);
		}
	}

	private void AddBlockHeader(DataOutputStream dataStream, int startIndex, int endIndexExclusive) throws IOException
	{		
		if (BLOCK_HEADER_SIZE != 0)
			throw new IOException("Block Header Size specified as not zero. Have you forgot to add the header?");
	}

	private void WriteBlock(ByteArrayOutputStream byteArrayStream, int blockIndex, boolean isLast) throws IOException 
	{                
		byte[] plainText =  byteArrayStream.toByteArray();
		int sizeActual = Encrypt(plainText);
		
		int sizeExpected = ENCRYPTED_BLOCK_SIZE;

		// Only a short final block uses the remainder size; a last block that is exactly full
		// keeps the 4096 expectation, matching mRemainderBlockSize being 0.
		if (isLast && mRemainderBlockSize > 0)
		{
			sizeExpected = mRemainderBlockSize;
		}
		if (sizeActual != sizeExpected)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Actual block size different than expected: expected=") 
					.append(" expected=").append(sizeExpected)
					.append(",encrypted=").append(sizeActual)
					.append(",block=").append(blockIndex)
					.append(",numBlocks=").append(mNumberOfBlocks)
					.append(",lsLast=").append(isLast)
					.append(",remainder=").append(mRemainderBlockSize)
					.append(",numRecords=").append(mRecords.size())
					.append(",headerSize=").append(mEncryptedHeaderSize);					
			throw new IOException(sb.toString());
		}
	}
	

	private void Sort()
	{
		Collections.sort(mRecords, mComparator);
	}

	private void Calculate()
	{
		// With 1000 records there is 1 full block plus 489 records left, so 2 blocks; the
		// remainder of 3912 bytes pads to 3920. The 36-byte header plus a 12-byte index gives 48,
		// which encrypts to 64. With no records there are no blocks, and the header alone encrypts
		// to 48.
		mNumberOfBlocks = mRecords.size() / NUM_RECORDS_PER_BLOCK;
		int numOfItemsInLastBlock = mRecords.size() % NUM_RECORDS_PER_BLOCK;
		
		if (numOfItemsInLastBlock != 0)
		{
		    ++mNumberOfBlocks; // +1 for last block 
		    mRemainderBlockSize = EncryptedSize(BLOCK_HEADER_SIZE +  RECORD_SIZE * numOfItemsInLastBlock);
		}
		else
		{
			mRemainderBlockSize = 0;
		}

		int indexSize = mNumberOfBlocks * INDEX_ITEM_SIZE; 
		// m_timeMs: long
		// m_pid (HBS): int
		// RECORD_SIZE: int
		// INDEX_ITEM_SIZE: int
		// m_numberOfBlocks: int
		// ENCRYPTED_BLOCK_SIZE: int
		// m_remainderBlockSize: int
		// BLOCK_HEADER_SIZE: int
		//
		int headerSize = 
			8 +
			4 +
			4*6;
 
		mEncryptedHeaderSize = EncryptedSize(headerSize + indexSize);
	}

	

	private static int EncryptedSize(int v)
	{
		int mod = v % ENCRYPTION_UNIT;
		// PKCS5 padding always adds at least one byte, so an exact multiple of 16 grows by a whole
		// unit: 48 becomes 64, while 3912 becomes 3920.
		return mod == 0 ? (v + ENCRYPTION_UNIT) : (v + ENCRYPTION_UNIT - mod);
	}

	
	private int Encrypt(byte[] plainText) throws IOException
	{
		byte[] iv;
		byte[] result;
		try {
			// Init without explicit parameters lets the cipher pick a fresh IV, which is written
			// ahead of the ciphertext. The returned length counts only the ciphertext, not the 16
			// IV bytes.
			mCipher.init(Cipher.ENCRYPT_MODE, mKey);				
			iv = mCipher.getIV(); 	        
	        
			AddOutput(iv);
			result = mCipher.doFinal(plainText);
			AddOutput(result);					
			return result.length;
		} catch (InvalidKeyException e1) {
			throw new IOException(e1);
		} catch (IllegalBlockSizeException e) {
			throw new IOException(e);
		} catch (BadPaddingException e) {
			throw new IOException(e);
		}		
	}

	private void AddOutput(byte[] block) throws IOException 
	{
		mCrc.update(block);
		mOutputStream.write(block);
	}

	private void ResetCrc()
	{
		mCrc.reset();
	}

	private void WriteCrc() throws IOException 
	{
		// Written straight to the stream, not through AddOutput, so the CRC does not cover itself;
		// the long carries the 32-bit checksum in its low bytes.
		DataOutputStream dataStream = new DataOutputStream(mOutputStream);
		long crc = mCrc.getValue();
		dataStream.writeLong(crc);
		
	}

}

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

public class WfQualityCacheFileCreator implements WfUnknownItf {

	/////////////////////////////
	// Consts
	/////////////////////////////
	private static int ENCRYPTION_UNIT = 16;

	// JAVA's sizeof. Bytes
	private static int INDEX_ITEM_SIZE = 6; // bytes per index item (BSSID)
	private static int ENCRYPTED_BLOCK_SIZE = 4096;
	private static int BLOCK_HEADER_SIZE = 0;
	/**
	 * The minus one keeps a full block's plaintext below 4096 bytes, so padding never pushes its
	 * ciphertext past ENCRYPTED_BLOCK_SIZE.
	 */
	private static int PLACE_FOR_RECORDS = ENCRYPTED_BLOCK_SIZE
			- BLOCK_HEADER_SIZE - 1;
	private static int RECORD_SIZE = 0; // Calculated in GetInstance
	private static int NUM_RECORDS_PER_BLOCK = 0; // Calculated in GetInstance.
													// PLACE_FOR_RECORDS /
													// RECORD_SIZE;

	/////////////////////////////
	// Data Members
	/////////////////////////////
	private ArrayList<WfQualityCacheRecord> mRecords;
	private WfQualityCacheRecordComparator mComparator;
	private Cipher mCipher; // Can reuse. see the init-encrypt pairs
	private SecretKeySpec mKey;
	private CRC32 mCrc;
	private int mPid;
	private long mTimestamp;
	private int mOrigMaxQ;
	private float mNormalFactor; // N = maxNormalized / origMaxQ.
	private int mMaxQw;
	private int mMaxQc;
	private int mDefaultHw; // Normalized
	private int mDefaultHc; // Normalized
	private int mWiFiRssiScore;
	private int mCellRssiScore;
	private int mRoamingScore;
	private ArrayList<WfTimeSlice> mTimeSlices;

	// output stream
	private OutputStream mOutputStream;

	// Internal Use:
	private int mNumberOfBlocks;
	private int mRemainderBlockSize;
	private int mEncryptedHeaderSize; // size after encryption, excluding IV

	//////////////////////////////////////////
	// 1. Factory
	//////////////////////////////////////////
	public static WfQualityCacheFileCreator GetInstance(int pid, int maxQw,
			int maxQc, int defaultHw, int defaultHc, int wifiRssiScore,
			int cellRssiScore, int roamingScore,
			ArrayList<WfTimeSlice> timeSlices) throws NoSuchAlgorithmException,
			NoSuchPaddingException {

		// Calculate the size of a record. Use it for future instances as well
		if (RECORD_SIZE == 0) {
			// These values are static, computed once and shared by all later instances.
			RECORD_SIZE = WfQualityCacheRecord.GetSerializationSize();
			NUM_RECORDS_PER_BLOCK = PLACE_FOR_RECORDS / RECORD_SIZE;
		}

		ArrayList<WfTimeSlice> timeSlicesCopy = VerifyAndCopyTimeSlices(timeSlices);

		WfQualityCacheFileCreator self = new WfQualityCacheFileCreator(pid,
				maxQw, maxQc, defaultHw, defaultHc, wifiRssiScore,
				cellRssiScore, roamingScore, timeSlicesCopy);
		self.Construct(); // heavy initialization is done outside the ctor
		return self;
	}

	public float GetNormalizationFactor() {
		return mNormalFactor;
	}

	public long GetTimestamp() {
		return mTimestamp;
	}

	//////////////////////////////////////////
	// 2. Methods
	//////////////////////////////////////////

	public int GetMaxHwNotNormalized() {
		int maxHw = mMaxQw - mWiFiRssiScore;
		// This divides back by the factor, so truncation in Normalize is not undone. With a factor
		// of 0.5, a normalized 25 returns 50, not 51.
		return (int)(maxHw / mNormalFactor);
	}
	
	public int GetMaxHcNotNormalized() {
		int maxHc = mMaxQc - mCellRssiScore - mRoamingScore;
		return (int)(maxHc / mNormalFactor);	
	}

	// Add is called several times. It is O(1)
	// All calculation is done in the dump method
	public void Add(WfQualityCacheRecord record) {
		mRecords.add(record);
	}

	// Dump contains all calculation and output methods
	public void Dump(OutputStream out) throws IOException {
		mOutputStream = out;
		// Sort must come before Calculate and WriteHeader, because the index stores the first
		// BSSID of each block in sorted order. Calculate must precede WritePreHeaderFields, which
		// writes the expected encrypted header size.
		Sort();
		Calculate();
		// The CRC covers every byte sent through AddOutput: the size prefix, each IV and each
		// ciphertext.
		ResetCrc(); // use before any output writing function
		WritePreHeaderFields();
		WriteHeader();
		WriteBody();
		WriteCrc(); // end of file
	}

	//////////////////////////////////////////
	// 3. Sub methods
	//////////////////////////////////////////

	// Ctor, receives ALL fields to avoid runtime failures
	private WfQualityCacheFileCreator(int pid, int maxQw, int maxQc,
			int defaultHw, int defaultHc, int wifiRssiScore,
			int cellRssiScore, int roamingScore,
			ArrayList<WfTimeSlice> timeSlices) {
		// Keep Pid
		mPid = pid;

		// Keep max Q
		mOrigMaxQ = (maxQw > maxQc ? maxQw : maxQc);

		// Verify fields sanity
		if (maxQw < 0) {
			throw new IllegalArgumentException(
					"maxQw cannot is negative. This is illegal");
		}
		if (maxQc < 0) {
			throw new IllegalArgumentException(
					"maxQc cannot is negative. This is illegal");
		}
		if (defaultHw < 0) {
			throw new IllegalArgumentException(
					"defaultHw cannot is negative. This is illegal");
		}
		if (defaultHc < 0) {
			throw new IllegalArgumentException(
					"defaultHc cannot is negative. This is illegal");
		}
		if (wifiRssiScore < 0) {
			throw new IllegalArgumentException(
					"wifiRssiScore cannot is negative. This is illegal");
		}
		if (cellRssiScore < 0) {
			throw new IllegalArgumentException(
					"cellRssiScore cannot is negative. This is illegal");
		}
		if (roamingScore < 0) {
			throw new IllegalArgumentException(
					"roamingScore cannot is negative. This is illegal");
		}

		// Normalize fields. 127.0f is max possible value of a char.
		mNormalFactor = 127.0f / mOrigMaxQ;
		mMaxQw = Normalize(maxQw);
		mMaxQc = Normalize(maxQc);
		mDefaultHw = Normalize(defaultHw);
		mDefaultHc = Normalize(defaultHc);
		mWiFiRssiScore = Normalize(wifiRssiScore);
		mCellRssiScore = Normalize(cellRssiScore);
		mRoamingScore = Normalize(roamingScore);

		mTimeSlices = timeSlices; // already copied and verified
	}

	// Verifies that there is no overlap between time slices
	private static ArrayList<WfTimeSlice> VerifyAndCopyTimeSlices(
			ArrayList<WfTimeSlice> timeSlices) {
		if (timeSlices == null) {
			throw new NullPointerException("timeSlices is null");
		}

		int numSlices = timeSlices.size();

		// assume 4 time slices
		final int expectedNum = 4;
		// Exactly 4 slices are required, with strictly increasing start minutes. An equal start is
		// rejected just like an earlier one.
		if (numSlices != expectedNum) {
			throw new IllegalArgumentException("Expected " + expectedNum
					+ " time slices, but got " + numSlices);
		}

		ArrayList<WfTimeSlice> listCopy = new ArrayList<WfTimeSlice>(numSlices);
		if (numSlices != 0) {
			int firstIndex = 0;
			WfTimeSlice prevSlice = timeSlices.get(firstIndex);
			int prev = prevSlice.GetMinutesFromMidnight();
			// Clone() results are stored so the caller's list and objects are not kept.
			listCopy.add(prevSlice.Clone());

			// Check current and save to the new arraylist
			for (int i = 1; i < numSlices; i++) {
				WfTimeSlice currSlice = timeSlices.get(i);
				int curr = currSlice.GetMinutesFromMidnight();

				if (curr < prev) {
					throw new IllegalArgumentException("Time slice " + i + " ("
							+ currSlice.toString()
							+ " ) starts before time slice " + (i - 1) + "("
							+ prevSlice.toString() + "). This is illegal");
				} else if (curr == prev) {
					throw new IllegalArgumentException("Time slice " + i + " ("
							+ currSlice.toString()
							+ " ) starts at the same time as time slice "
							+ (i - 1) + "(" + prevSlice.toString()
							+ "). This is illegal");
				}

				// Save current in the list
				listCopy.add(currSlice.Clone());
				prevSlice = currSlice;
				prev = curr;
			}
		}

		return listCopy;
	}

	private void Construct() throws NoSuchAlgorithmException,
			NoSuchPaddingException {

		// Sanity checks for the various scores
		if (mWiFiRssiScore > 255) {
			throw new IllegalArgumentException(
					"Normalized Wi-Fi RSSI score > 255, and cannot be stored in a byte. This is illegal");
		}
		if (mCellRssiScore > 255) {
			throw new IllegalArgumentException(
					"Normalized Cell RSSI score > 255, and cannot be stored in a byte. This is illegal");
		}
		if (mRoamingScore > 255) {
			throw new IllegalArgumentException(
					"Normalized Roaming score > 255, and cannot be stored in a byte. This is illegal");
		}

		// Placeholder key material (16 bytes for AES-128)
		byte[] keyMaterial = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00 };

		mTimestamp = System.currentTimeMillis(); // in millis
		mRecords = new ArrayList<WfQualityCacheRecord>(100);
		mComparator = new WfQualityCacheRecordComparator();
		mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		mKey = new SecretKeySpec(keyMaterial, "AES");
		mCrc = new CRC32();
	}

	// Truncates rather than rounds
	private int Normalize(int v) {

		float nFloat = mNormalFactor * v;
		int nInt = (int) nFloat;

		return nInt;
	}

	private void WritePreHeaderFields() throws IOException {
		// Not encrypted:
		// Size of the encrypted header
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);

		dataStream.writeInt(mEncryptedHeaderSize);

		byte plain[] = byteArrayStream.toByteArray();
		// The size prefix is the only unencrypted field besides the IVs and the CRC.
		AddOutput(plain); // also sends to CRC
	}

	private void WriteHeader() throws IOException {
		// Encrypted:
		// Timestamp and sub header (including the list of BSSIDs)
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream(
				mEncryptedHeaderSize);
		DataOutputStream header = new DataOutputStream(byteArrayStream);

		// Write header
		header.writeLong(mTimestamp); // long = 8 bytes
		header.writeInt(mPid);
		header.writeInt(RECORD_SIZE);
		header.writeInt(INDEX_ITEM_SIZE);
		header.writeInt(mNumberOfBlocks);
		header.writeInt(ENCRYPTED_BLOCK_SIZE); // 4 bytes
		header.writeInt(mRemainderBlockSize); // 4 bytes
		header.writeInt(BLOCK_HEADER_SIZE); // 4 bytes

		// Index
		AppendIndex(header);

		// Score parameters
		header.writeInt(mOrigMaxQ);
		header.writeInt(mMaxQw);
		header.writeInt(mMaxQc);
		header.writeInt(mDefaultHw);
		header.writeInt(mDefaultHc);
		header.writeByte(mWiFiRssiScore);
		header.writeByte(mCellRssiScore);
		header.writeByte(mRoamingScore);

		// Time slices
		int numSlices = mTimeSlices.size();
		header.writeByte(numSlices);
		for (int i = 0; i < numSlices; ++i) {
			WfTimeSlice slice = mTimeSlices.get(i);
			// The hour and minute are each stored as a single byte.
			header.writeByte((byte) slice.GetHour());
			header.writeByte((byte) slice.GetMinute());
		}

		// calculate encrypted buffer size and validate identical to
		// precalculated for direct writes
		byte plain[] = byteArrayStream.toByteArray();
		int encryptedLen = Encrypt(plain);
		// This is the size already written in the pre-header, so the two must agree.
		if (encryptedLen != mEncryptedHeaderSize) {
			throw new IOException(
					"WeFi: Encrypted header size different than expected");
		}
	}

	// Appends the BSSID of the first record of each block to the header
	private void AppendIndex(DataOutputStream header) throws IOException {

		int numRecords = mRecords.size();
		// Writes one BSSID per block, so the index length matches mNumberOfBlocks. The header size
		// check relies on each BSSID being INDEX_ITEM_SIZE bytes.
		for (int i = 0; i < numRecords; i += NUM_RECORDS_PER_BLOCK) {
			WfQualityCacheRecord record = mRecords.get(i);
			byte[] bssid = record.GetBssid();
			header.write(bssid);
		}
	}

	private void WriteBody() throws IOException {
		// allocate buffer
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream(
				ENCRYPTED_BLOCK_SIZE);
		DataOutputStream block = new DataOutputStream(byteArrayStream);

		// loop over body and write blocks
		int numRecords = mRecords.size();
		// With no records, no blocks are written and the header declares zero blocks.
		if (numRecords == 0) {
			return;
		}

		for (int i = 0; true; i += NUM_RECORDS_PER_BLOCK) {
			byteArrayStream.reset();

			int lastIndex = i + NUM_RECORDS_PER_BLOCK;

			boolean isLast;
			// When the count is an exact multiple, the final block is full and flagged last.
			// Because mRemainderBlockSize is 0, it is checked against ENCRYPTED_BLOCK_SIZE.
			if (lastIndex < numRecords) { // not last
				isLast = false;
			} else {
				isLast = true;
				lastIndex = numRecords;
			}

			// fill block header if needed
			// and fill block body in all cases
			FillBlock(block, i, lastIndex);
			WriteBlock(byteArrayStream, isLast);

			if (isLast) {
				break;
			}
		}
	}

	private void FillBlock(DataOutputStream block, int startIndex, int endIndex)
			throws IOException {
		// whether to add header
		AddBlockHeader(block, startIndex, endIndex);

		// fill block body
		int size = WfQualityCacheRecord.GetSerializationSize();
		byte[] buf = new byte[size];
		for (int i = startIndex; i < endIndex; ++i) {
			WfQualityCacheRecord record = mRecords.get(i);
			record.Serialize(buf, 0, size);
			block.write(buf);
		}
	}

	private void AddBlockHeader(DataOutputStream block, int startIndex,
			int endIndex) throws IOException {
		// Any nonzero BLOCK_HEADER_SIZE fails here until a block header is actually written.
		if (0 == BLOCK_HEADER_SIZE) {
			return;
		}

		throw new IOException(
				"Block Header Size specified as not zero. Have you forgot to add the header?");
	}

	private void WriteBlock(ByteArrayOutputStream byteArrayStream,
			boolean isLast) throws IOException {
		byte[] plain = byteArrayStream.toByteArray();

		// encrypt and write to stream
		int actualBlockSize = Encrypt(plain);
		// In case of last block its real size is the remainder size
		int expectedBlockSize = ENCRYPTED_BLOCK_SIZE;
		// A remainder size of 0 means there is no partial block.
		if (isLast && mRemainderBlockSize > 0) {
			expectedBlockSize = mRemainderBlockSize;
		}

		// compare
		if (actualBlockSize != expectedBlockSize) {
			throw new IOException("Actual block size different than expected");
		}
	}

	// sort records using the record comparator
	private void Sort() {
		Collections.sort(mRecords, mComparator);
	}

	private void Calculate() {
		// mRemainderBlockSize stays 0 when the record count is an exact multiple of
		// NUM_RECORDS_PER_BLOCK. It also stays 0 when there are no records.
		mNumberOfBlocks = mRecords.size() / NUM_RECORDS_PER_BLOCK; // First, set
																	// only full
																	// blocks
		int numOfItemsInLastBlock = mRecords.size() % NUM_RECORDS_PER_BLOCK;

		if (numOfItemsInLastBlock == 0) {
			mRemainderBlockSize = 0;
		} else {
			// 1. Add one more block for the remaining records
			mNumberOfBlocks++;

			// 2. Size of the last, partial block
			mRemainderBlockSize = EncryptedSize(BLOCK_HEADER_SIZE
					+ RECORD_SIZE
					* numOfItemsInLastBlock);
		}

		int indexSize = mNumberOfBlocks * INDEX_ITEM_SIZE; // one index item
															// per block
		mEncryptedHeaderSize = EncryptedSize(8 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + // Timestamp
																				// and
																				// 7
																				// ints
				indexSize + (4 * 5) + (1 + 1 + 1 + 1)
				+ mTimeSlices.size() * 2);
	}

	// Align on proper padding size
	private static int EncryptedSize(int plainSize) {
		// PKCS5 padding always adds 1 to 16 bytes, so a size already on a 16-byte boundary grows
		// by a whole unit. For example, 32 becomes 48 and 4095 becomes 4096.
		int remainder = plainSize % ENCRYPTION_UNIT;
		if (0 == remainder) { // Corner case. ALWAYS add more padding for the
								// reader
			return ENCRYPTION_UNIT + plainSize;
		}

		int padding = ENCRYPTION_UNIT - (remainder);
		return padding + plainSize;
	}

	private int Encrypt(byte[] plain) throws IOException {

		byte[] signature;
		try {
			// Each init in encrypt mode without IV parameters makes the provider generate a fresh
			// IV, so one Cipher can serve every header and block. The IV is written ahead of the
			// ciphertext but is not counted in the returned length.
			mCipher.init(Cipher.ENCRYPT_MODE, mKey); // get new IV
			byte[] iv = mCipher.getIV();
			AddOutput(iv); // also sends to CRC

			signature = mCipher.doFinal(plain);
			AddOutput(signature); // also sends to CRC
		} catch (InvalidKeyException e) {
			throw new IOException(e);
		} catch (IllegalBlockSizeException e) {
			throw new IOException(e);
		} catch (BadPaddingException e) {
			throw new IOException(e);
		}

		return signature.length;
	}

	private void AddOutput(byte[] buf) throws IOException {
		mCrc.update(buf);
		mOutputStream.write(buf);
	}

	// Init CRC. Needs to be called by dump only
	private void ResetCrc() {
		mCrc.reset();
	}

	private void WriteCrc() throws IOException {
		// Write CRC: not part from itself.
		DataOutputStream crcStream = new DataOutputStream(mOutputStream);
		crcStream.writeLong(mCrc.getValue());
	}
}

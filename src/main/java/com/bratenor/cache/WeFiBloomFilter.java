package com.bratenor.cache;

import com.bratenor.enc.md5.WfMD5;
import com.bratenor.file.FileMgrItf;
import com.bratenor.file.TOpenMode;
import com.bratenor.logger.WfLog;
import com.bratenor.types.Bssid;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.IOException;

/**
 * Bloom filter over BSSIDs, backed by a bits file laid out as a header, then 2^h bits, with 8 more
 * bytes counted by ValidateFileSize. A positive answer from DoesExist may be a false positive; a
 * negative answer is definite.
 */
public class WeFiBloomFilter implements WfCacheFileItf {
    private static final String         mModule = "CommCache";

    private WeFiBitsFile                        mBitsFile;
    private WeFiBloomFilterHeader               mHeader;
    private String                              mFullName;
    private boolean                             mErrorFlag;

    public static WeFiBloomFilter UpCast(WfCacheFileItf itf) {
        // Throws ClassCastException for any other WfCacheFileItf implementation.
        return (WeFiBloomFilter)itf;
    }
    
    /**
     * Factory method.
     * 
     * @param fileMgr The file manager to use.
     * @param fullName Full path of file, including both path and file name.
     * @return resulting Bloom Filter
     */
    public static WeFiBloomFilter CreateAndOpen(FileMgrItf fileMgr, String fullName) {
        WeFiBloomFilter self = new WeFiBloomFilter(fullName);
        // Null when the bits file cannot be created or opened, or when its header or size is
        // rejected.
        return (!self.Construct(fileMgr) ? null : self);
    }
    
    /**
     * Open this file for reading.
     * Just delegates this to our bits file.
     * 
     * @param fileMgr to perform actual file operations.
     * @throws WfException 
     */
    @Override
    public void Open(FileMgrItf fileMgr) throws WfException {
        // Once the error flag is set, Open always throws until SetError(false) is called.
        if (HasError()) {
            throw new WfException("Cannot open " + GetRelativeName() + " because it has an error");
        }
        if (!IsOpen()) {
            try {
                mBitsFile.Open(fileMgr, TOpenMode.READ);
            }
            catch (IOException e) {
                mBitsFile = null;
                if (WfLog.mLevel >= 2) {
                    WfLog.Warn(mModule, new StringBuilder("Could not open statistical cache: ").
                            append(mFullName).
                            append(": ").
                            append(e.toString()));
                }
                // With the flag set, DoesExist answers false instead of touching the file.
                SetError(true);
                throw new WfException(e.toString());
            }
        }
    }

    /**
     * Close this file. delegates to underlying bits file.
     */
    @Override
    public void Close() {
        // Requires mBitsFile to be non-null.
        mBitsFile.Close();
    }

    /**
     * Get modification time of this file.
     * @return last modification time in the file system (millis since 1970 UTC). 
     */
    @Override
    public long GetModificationTimeOnLocalFileSystem() {
        return mBitsFile.GetModificationTimeOnLocalFileSystem();
    }

    @Override
    public int  GetFileId() {
        // Always 0 for this file type.
        return 0;
    }

    /**
     * Is this file already opened?.
     * 
     * @return whether its open, delegates this to underlying bits file.
     */
    public boolean IsOpen() { return mBitsFile.IsOpen(); }

    /**
     * Hidden c'tor as we have a factory method "CreateAndOpen".
     */
    private WeFiBloomFilter(String fullName) {
        mFullName = fullName;
    }
    
    /**
     * Try to create this instance.
     * Open and load file. If fail then close the file.
     * 
     * @param fileMgr The file manager to use.
     * @return True iff successful.
     */
    private boolean Construct(FileMgrItf fileMgr) {
        if (WfLog.mLevel >= 4) {
            WfLog.Debug(mModule, new StringBuilder("Constructing cache file ").append(mFullName));
        }

        // construct underlying bits file
        mBitsFile = WeFiBitsFile.Create(mFullName, fileMgr);
        boolean ret;

        if (mBitsFile == null) {
            // bits file was not created ->
            // we don't need to close the file, but we need to return false
            if (WfLog.mLevel >= 2) {
                WfLog.Warn(mModule, "Construction of Bits file object failed ");
            }
            ret = false;
        }
        else {
            // bits file were created -> 
            // we need to close the file if something fails
            try {
                // Load reads the header from the bits file, so the file must be open first.
                Open(fileMgr); // this can throw exception
                ret = Load();
            }
            catch(Exception e) {
                // we need to return false if there is an exception
                if (WfLog.mLevel >= 4) {
                    WfLog.Debug(mModule, new StringBuilder("failed to load cache file ").append(mFullName));
                }           
                ret = false;
            }

            // Closing on every failure path means a rejected file keeps no open handle.
            if (!ret && mBitsFile != null) {
                // load failed. It does not close the file so we will close.
                Close();
            }
        }
        return ret;
    }

    /**
     * Called from Construct only. At this location - we know the file is opened.
     * Check Header & header size.
     * 
     * @return True iff successful.
     */
    private boolean Load() {
        boolean isCrcOk = mBitsFile.CheckCRC(); 
        boolean isFileSizeValid = false;

        if (!isCrcOk) {
            return false;
        }
        else {
            // Construct header
            mHeader = WeFiBloomFilterHeader.Create(mBitsFile);
            if (mHeader == null) {
                Close();
                return false;
            }
            if (!(mHeader.IsVersionSupported())) {
                if (WfLog.mLevel >= 2) {
                    WfLog.Warn(mModule, "Construction of Bloom filter failed. version not supported");
                }
                // Returning false here lets Construct close the file.
                return false;
            }
            //Validate file size
            isFileSizeValid = ValidateFileSize();
            if (!isFileSizeValid) {
                if (WfLog.mLevel >= 2) {
                    WfLog.Warn(mModule, "Construction of Bloom filter failed. File length is invalid");
                }
            }
        }
        return isFileSizeValid;
    }
    
    /**
     * Validate file size.
     * file size should be:
     * filter size(except for wf_time_stamp's 8 Bytes) - wf_time_stamp length (8 Bytes) 
     * - filter header length - power(2,h)/8
     * @return boolean
     */
    private boolean ValidateFileSize() {
        int fileSize;
        try {
             fileSize = mBitsFile.GetFileSize();
        } catch (IOException e) {
            return false;
        }
        // The 8 bytes counted separately from the header are subtracted. For example, with h = 20
        // and a 32-byte header the file must be 131072 + 32 + 8 = 131112 bytes.
        fileSize = fileSize - 8;
        int headerSize = mHeader.CalcHeaderSize();

        fileSize = fileSize - headerSize;

        int bitsNum = mHeader.GetHshBits_h();
        // The check is meaningful only for h from 3 to 30. Below 3 the expected size rounds down
        // to 0, and at 31 or more the int shift overflows.
        int expected = 1 << bitsNum;
        
        expected = expected / 8;
        
        return fileSize == expected;
    }
    
    /**
     * Given MAC address, check if it exists in this cache.
     * 
     * @param  bssid input to check
     * @return true iff exists.
     */
    public boolean DoesExist(Bssid bssid) {
        // An erroneous file reports absent instead of throwing.
        if (mErrorFlag) {
            // this file has an erroneous state - return false
            return false;
        }
        // Get the hash indices
        boolean ret = true;
        try {
            // Derives k indices of h bits each from one MD5 digest, starting at bit offsets given
            // by the header. Each offset plus h must stay within the 128 bits of the digest.
            int numFilters = mHeader.GetNumOfFilters_k();
            long[] resultIndices = new long[numFilters];
            GetHash(bssid, mHeader.GetHshBits_h(), numFilters, mHeader.GetFilterIndices(), resultIndices);

            // Get the bits in these indices
            boolean[] resultBools = new boolean[numFilters];
            mBitsFile.GetBitArrayAt(resultIndices, resultBools, numFilters, mHeader.CalcHeaderSize());
            // All k bits must be set for a match; any unset bit means the BSSID is definitely
            // absent.
            for (int i = 0; i < numFilters; ++i) {
                if (!resultBools[i]) {
                    ret = false;
                    break;
                }
            }
        }
        catch (Exception e) {
            // We catch everything to conform the API
            ret = false;
        }
        if (ret && (WfLog.mLevel >= 4)) {
            WfLog.Debug(mModule, 
                        new StringBuilder("BSSID ").
                        append(bssid.toString()).
                        append(" found in file ").
                        append(mBitsFile.GetFullPath()));
        }
        return ret;
    }
    
    public boolean PathEquals(String fullFilePath) {
        return mBitsFile.PathEquals(fullFilePath);
    }
    
    /**
     * Delete this BF file .
     * @param fileMgr used to perform delete.
     * @throws IOException 
     */
    public void DeleteFile(FileMgrItf fileMgr) throws IOException {
        mBitsFile.DeleteFile(fileMgr);
    }

    public int GetFileSize() throws IOException {
        return mBitsFile.GetFileSize();
    }

    /**
     * Takes the name from the bits file's converted path and throws on an empty name.
     * GetRelativeName uses mFullName and does not throw.
     */
    public String GetRalativeName() throws WfException {
        return mBitsFile.GetRelativeName();
    }

    //getter
    public WeFiBloomFilterHeader GetHeader() {
        return mHeader;
    }
    
    //WfCacheFileItf implementation

    @Override
    public void SetError(boolean isError) { mErrorFlag = isError; }

    @Override
    public boolean HasError() { return mErrorFlag; }

    @Override
    public String GetFullPath() { return mBitsFile.GetFullPath(); }

    @Override
    public String GetRelativeName() { return WeFiComCacheUtils.GetRelativeName(mFullName);}

    @Override
    public long GetServerTimeStamp() { return mHeader.GetServerTimeStamp(); }

    /**
     * Utility function. Called only from GetIndexResult.
     * 
     * @param hashCode the current hash code item.
     * @param index the location of the req. bit.
     * @return bit status at location.
     */
    private static boolean IsBitOn(byte[] hashCode, int index){
        // Most significant bit first within each byte, the same order GetBitAt uses for the file.
        int byteIdx = index / 8; // which byte covers bit
        int location = index % 8; // where in byte is the bit
        int bitInByte = (1 << (7 - location)); //which bit to check in the byte
        byte byteToCheck = hashCode[byteIdx];
        return ((byteToCheck & bitInByte) != 0);
    }
    
    /**
     *  Utility function. Called only from GetHash.
     *  
     * @param hashCode the current hash code item.
     * @param index the location of the first req. bit.
     * @param numBits to extract.
     * @return the value formed by these bits.
     */
    private static long GetIndexResult(byte[] hashCode, int index, int numBits) {
        // Reads numBits bits starting at index, first bit highest. For example, bits 1, 0, 1 give
        // 5. Up to 63 bits keep the result non-negative.
        long result = 0;
        for (int count = 0; count < numBits; ++count) {
            result = result << 1;
            if (IsBitOn(hashCode, index + count)) {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Gets a MAC address and converts to an array of indexes,
     * taken from the MD5 hash of the address.
     * @param m  requested MAC address
     * @param numBits number of relevant bits per index.
     * @param numIndices number of indices to get.
     * @param arrayOfIndices bit offsets in the hash where each index starts.
     * @param resultArray the resulting indices will be placed here
     */
    private static void GetHash(Bssid m, int numBits, int numIndices, int[] arrayOfIndices, long[] resultArray) throws WfException {
        // MD5 gives 16 bytes, that is 128 bits, which bounds every index plus numBits.
        byte[] output = new byte[WfMD5.DIGEST_SIZE];
        WfMD5 md5 = WfMD5.Create();
        md5.calcMD5(m.Value(), 0, m.Length(), output, 0);
        for (int i=0; i < numIndices; ++i) {
            resultArray[i] = GetIndexResult(output, arrayOfIndices[i], numBits);
        }
    }
}

package com.bratenor.cache;

import com.bratenor.file.FileMgrItf;
import com.bratenor.file.TOpenMode;
import com.bratenor.file.WeFiFileUtils;
import com.bratenor.file.WfRandomAccessFile;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.logger.WfLog;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.IOException;

/**
 * Represents a generic bits file.
 */
public class WeFiBitsFile implements WfUnknownItf {
    /**
     * File size and modification time are captured once in Construct and never refreshed. mFile is
     * null whenever the file is closed.
     */
    private static final String     mModule = "CommCache";
    private String                  mFullPath;
    private int                     mFileSize = 0;
    private WfRandomAccessFile      mFile = null;
    private long                    mModificationTimeOnLocalFileSystem = 0; // in millis since 1970 UTC


    /**
     * Factory method.
     * 
     * @param fullPath Full path of file, including both path and file name.
     * @param fileMgr The file manager to use.
     * @return resulting bits file
     */
    public static WeFiBitsFile Create(String fullPath, FileMgrItf fileMgr) {
        WeFiBitsFile self = new WeFiBitsFile();
        // Returns null if the path cannot be converted, stat'ed or opened for its size.
        return (self.Construct(fileMgr, fullPath) ? self : null);
    }
    
    /**
     * Open this file.
     * 
     * @param fileMgr The file manager to use.
     * @param openMode what type of file - read or write
     * @throws IOException when error occurs
     */
    public void Open(FileMgrItf fileMgr, TOpenMode openMode) throws IOException {
        // Does nothing if the file is already open, so the mode of the first Open stays in effect.
        if (mFile == null) {
            mFile = WfRandomAccessFile.Create(fileMgr);
            try {
                mFile.Open(mFullPath, openMode); // may throw IOException
            }
            catch (IOException e) {
                // Closing is necessary to free the mFile handle. 
                // Because 'open' failed, no record is held on 'this',
                // and therefore close will not be called automatically.
                Close();
                // mFile is null again at this point, so IsOpen reports false.
                throw e;
            }
        }
    }

    /**
     * Close this file. Errors on closing are ignored.
     */
    public void Close() {
        // A null mFile is skipped, so Close may be called repeatedly.
        Close(mFile);
        mFile = null;
    }
    
    /**
     * Is this file already opened?.
     * 
     * @return whether open was called without a subsequent call to close of this file.
     */
    public boolean IsOpen() {
        return (mFile != null);
    }


    /**
     * Hidden c'tor as we have a factory method "Create(fullPath)".
     */
    private WeFiBitsFile() {
    }
    
    /**
     * Read an Int32 from the file.
     * 
     * @return next 4 bytes from file.
     * @throws IOException 
     */
    public int ReadInt32() throws IOException {
        // Requires a prior successful Open.
        return mFile.ReadInt32();
    }

    /**
     * Read an Int64 from the file.
     * 
     * @return next 8 bytes from file.
     * @throws IOException 
     */
    public long ReadInt64() throws IOException {
        return mFile.ReadInt64();
    }
    
    public boolean CheckCRC() {
        // stub - return true for now;
        return true;
    }
    
    /**
     * indices, result and numItems must agree: both arrays need at least numItems entries. Each
     * index is a bit offset counted after the header. For example, headerSize 20 adds 160 bits, so
     * index 5 reads bit 165.
     */
    public void GetBitArrayAt(long[] indices, boolean[] result, int numItems, int headerSize) throws WfException, IOException {

        // Default - return all false
        for (int i = 0; i < numItems; ++i) {
            result[i] = false;
        }

        int headerBitSize = headerSize * 8;
        for (int i = 0; i < numItems; ++i) {
            // optimization - if one is false then return
            long bitIndex = indices[i] + headerBitSize;
            result[i] = GetBitAt(bitIndex);
            // Stops at the first 0 bit. The first loop already set the remaining entries to false,
            // so the result is all true only if every bit is set.
            if (!result[i]) {
                break;
            }
        }
    }

    /**
     * Given full path, exactly compares to this file.
     * @param  aFullFilePath Path to compare.
     * @return true iff paths are equal.  
     */
    public boolean PathEquals(String aFullFilePath) {
        return (mFullPath.equals(aFullFilePath));
    }
    
    /**
     * Get modification time of this file.
     * @return last modification time in the file system (millis since 1970 UTC). 
     */
    public long GetModificationTimeOnLocalFileSystem() {
        return mModificationTimeOnLocalFileSystem;
    }

    /**
     * Gets Relative File Name from it's full path. 
     *
     * @return corresponding relative name of file.
     * @throws WfException
     */
    public String GetRelativeName() throws WfException {
        String name = WeFiComCacheUtils.GetRelativeName(mFullPath);
        // An empty relative name is treated as an illegal path.
        if (name.compareTo("") == 0) {
            throw new WfException("illegal full path");
        }
        return name;
    }

    public String GetFullPath() {
        return mFullPath;
    }

    /**
     * Delete this file from the file system.
     * @param fileMgr used to perform delete.
     * @throws IOException 
     */
    public void DeleteFile(FileMgrItf fileMgr) throws IOException {
        fileMgr.DeleteFile(mFullPath);
    }

    /**
     * Get file size.
     * 
     * @return the size of this file in file system.
     * @throws IOException 
     */
    public int GetFileSize() throws IOException {
        // The value cached by Construct; nothing is read here.
        return mFileSize;
    }

    /**
     * Try to create this instance.
     * 
     * @param aFileMgr The file manager.
     * @param aFullPath Full path of file, including both path and file name.
     * @return True iff successful.
     */
    private boolean Construct(FileMgrItf aFileMgr, String aFullPath) {
        boolean ret = true;
        WfRandomAccessFile file = null;

        try {
            mFullPath = WeFiFileUtils.ConvertSlash(aFullPath);
            mModificationTimeOnLocalFileSystem = aFileMgr.GetLastModificationTimeInMillisSince1970UTC(mFullPath);

            // get file size, use RandomAccessFile class
            file = WfRandomAccessFile.Create(aFileMgr);
            file.Open(mFullPath, TOpenMode.READ); // may throw IOException
            mFileSize = file.GetSize();
        }
        catch (Exception e) {
            // All exceptions are equivalent here.
            if (WfLog.mLevel >= 2) {
                WfLog.Warn(mModule, new StringBuilder("Failed to construct bits file ").append(
                        aFullPath).append(". Got exception: ").append(e.getMessage()));
            }
            ret = false;
        }
        finally {
            // The handle used to read the size is closed on both paths; Open later creates its
            // own.
            Close(file);
        }
        return ret;
    }
    
    /**
     * Get a single bit from the file.
     * 
     * @param index bit index in the file.
     * @return requested bit.
     * @throws IOException 
     */
    private boolean GetBitAt(long index) throws IOException {
        // Bits are taken most significant first within each byte. Index 10 gives byte 1, mask
        // 0x20. Every call costs one seek and one single-byte read.
        int byteIndex = (int)(index / 8L);
        mFile.Seek(byteIndex);
        byte value = mFile.ReadInt8();
        int bitIndex = (int)(index % 8L);
        int bitInByte = 1 << (7 - bitIndex);
        return ((value & bitInByte) != 0);
    }

    /**
     * Close a file, ignoring errors.
     * 
     * @param file The file to close.
     */
    private static void Close(WfRandomAccessFile file) {
        if (file != null) {
            try {
                file.Close();
            } catch (IOException e) {
                // same as if closing this instance.
            }
        }
    }

}

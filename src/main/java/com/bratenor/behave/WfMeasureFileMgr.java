/*
 * Persists measurements through a storage item's database interface and reloads them from binary
 * files. LoadMeasurement accepts a file only when its leading int matches the expected format
 * marker. After the storage item reads its contents, a trailing int must also match
 * VALIDITY_VERIFIER.
 */
package com.bratenor.behave;

import android.util.Log;

import com.bratenor.file.FileMgrItf;
import com.bratenor.file.WfBinFileReader;
import com.bratenor.logger.WfLog;

import java.io.IOException;

 public class WfMeasureFileMgr
{
    private static final String TAG = "WfMeasureFileMgr";

    public static WfMeasureFileMgr Create()
    {
        return new WfMeasureFileMgr();
    }
    private static final String module = "WfMeasureFileMgr";

    /**
     * Compared with the int read right after the storage item's data; a mismatch makes
     * LoadMeasurement log a warning and return false.
     */
    private static final int VALIDITY_VERIFIER = 0x01020304;

    private WfMeasureFileMgr()
    {
    }

    /**
     * Exceptions from toDatabase are printed and not rethrown, so callers get no failure signal
     * from the write itself.
     */
    public void Store( final StorageItemDatabaseItf  storageItemDatabaseItf , boolean isClosed ) throws Exception
    {
        Log.d( TAG, "Start store. type: " + storageItemDatabaseItf.getStorageItemType() + " isClosed: " + isClosed );
        try
        {
            storageItemDatabaseItf.toDatabase( isClosed );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns false without creating a reader when the file is absent. Exceptions from reading
     * propagate after the finally block closes the reader, and a failure of that close is ignored.
     */
    public boolean LoadMeasurement( final String filename, StorageItemItf storage, FileMgrItf fileMgr, boolean isClosed ) throws Exception
    {
        boolean success = false;
        WfBinFileReader reader = null;
        String typeStr = isClosed ? "closed" : "incomplete";

        try
        {
            fileMgr.Open();
            if ( fileMgr.FileExists( filename ) == false )
            {
                return false;
            }
            reader = WfBinFileReader.Create( fileMgr );
            reader.Open( filename );
            final int refIndex = reader.ReadInt32();
            // File format marker of the current version
            if ( refIndex == -1412628430 )
            {
                storage.FromFile( reader, 0 );

                final int validityVerifier = reader.ReadInt32();
                if ( validityVerifier == VALIDITY_VERIFIER )
                {
                    success = true;
                    WfLog.Debug( module, FILE_MSG( new StringBuilder( "Loaded an " ).append( typeStr ).append( " measurement." ), filename ) );
                }
                else
                {
                    WfLog.Warn( module, FILE_MSG( new StringBuilder( typeStr ).append( " measurement file is invalid. Ignoring measurement." ), filename ) );
                }
            }
            else
            {
                WfLog.Warn( module, FILE_MSG( new StringBuilder( typeStr ).append( " measurement file is from an older version. Ignoring." ), filename ) );
            }

        }
        finally
        {
            if ( reader != null )
            {
                try
                {
                    reader.Close();
                }
                catch ( IOException e )
                {
                }
            }
        }
        return success;
    }


    /**
     * Appends " Filename: " followed by the name to the message text.
     */
    public String FILE_MSG( final StringBuilder msgBuider, final String filename )
    {
        return FILE_MSG( msgBuider.toString(), filename );
    }

    private String FILE_MSG( final String msg, final String filename )
    {
        return new StringBuilder( msg ).append( " Filename: " ).append( filename ).toString();
    }
}

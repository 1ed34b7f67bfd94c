/*
 * Captures one tester's service-detector log at a time into a temporary zip archive, then either
 * publishes it as a named log file or throws it away. InitNewLog sets a tester id and network
 * details and opens a fresh temp archive. KeepInLog then appends raw bytes, but only while that id
 * is current. SaveLog appends a conclusions block, closes the archive and hands it to
 * HandleTempFile; DiscardLog just closes and deletes it. Both reset the id to -1, and a bounded
 * set of already-published base names makes each name get copied out only on its first report.
 */
package com.bratenor.dtct;

import com.bratenor.behave.debug.WfDebugInfoItf;
import com.bratenor.behave.debug.WfDebugInfoMgr;
import com.bratenor.core.impl.WfCoreMetaData;
import com.bratenor.core.impl.WfTypeStr;
import com.bratenor.file.DirEntryElementItf;
import com.bratenor.file.FileFactoryItf;
import com.bratenor.file.FileGlobals;
import com.bratenor.file.FileMgrItf;
import com.bratenor.file.WeFiFileUtils;
import com.bratenor.util.lang.lang.WfByteArray;
import com.bratenor.lang.WfStringAdapter;
import com.bratenor.lang.lang.WfStringUtils;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*
 * Handle special capturing of a service-detector log.
 * The log of the current tester is written into a temporary zip file.
 * When the result is saved, the temporary file is copied to a log file
 * (only for the first report of each file name), and then deleted.
 * When the log is discarded, the temporary file is just deleted.
 */
public class WfSpecialLog implements WfSpecialLogItf, Comparator<DirEntryElementItf>{
	/**
	 * The temp name is fixed, so every InitNewLog truncates and reuses the same file under the
	 * temp directory.
	 */
	private static final String TEMP_FILE_NAME = "temp_log.bin";
	/**
	 * Upper bound on remembered published names; RemoveOldests evicts in insertion order once the
	 * count goes past this.
	 */
	private static final int MAX_ITEMS_IN_HASH = 200;

	private static final String module = "SvcDtct";

	private long mCnc;
	private FileMgrItf mFileMgr;

	private double mLatitude;
	/**
	 * Set of published log base names, each key mapped to itself, which HandleTempFile checks so a
	 * name is published once; mLogList holds the same keys in insertion order.
	 */
	private HashMap<WfStringAdapter, WfStringAdapter> mLogHash;
	private ArrayList<WfStringAdapter> mLogList; // For FIFO and deletion from the HashMap
	private double mLongitude;

	private String  mSpecialModule;
	private String  mSsid;

	/**
	 * -1 marks that no tester owns the log; it is set again after a save, a discard or a failed
	 * temp-file creation.
	 */
	private int mTesterId = -1;
	private String  mTempFileName;
	private ZipOutputStream mStream = null;
	
	private String mTempDir;
	private String mUploadDir;
	private String mFilePrefix;


	/* 
	 * Create and construct an instance with normalized directories.
	 */
	public static WfSpecialLog Create(
			String tempDir, 
			String uploadDir, 
			String filePrefix
			) throws WfException
	{		
		// Paths elsewhere are built by appending a file name directly to these normalized
		// directories, in CreateTempFile and UploadCandidateFullpath.
		String tempDirNormalized = WeFiFileUtils.NormalizeDir(tempDir);  		
		String uploadDirNormalized = WeFiFileUtils.NormalizeDir(uploadDir);  		
		
		WfSpecialLog special = new WfSpecialLog(tempDirNormalized, uploadDirNormalized, filePrefix); 
		special.Construct();
		return special; 
	}


	private WfSpecialLog(String tempDir, String uploadDir, String filePrefix){
		mTempDir = tempDir;
		mUploadDir = uploadDir;
		mFilePrefix = filePrefix;

		mSpecialModule = "SpecialLog-" + filePrefix;
	}

	private void Construct(){
		mLogHash = new HashMap<WfStringAdapter, WfStringAdapter>();
		mLogList = new ArrayList<WfStringAdapter>();
	}


	/* 
	 * Set required fields for creation of log-file.
	 */
	@Override
	public void InitNewLog(int testerId, String ssid, 
			long cnc, double latitude, double longitude){
		synchronized (this) {
			mTesterId = testerId;
			mSsid = ssid;
			mCnc = cnc;
			mLatitude = latitude;
			mLongitude = longitude;
			// Closing first releases any archive left open by a previous tester that never saved
			// or discarded; its data is lost because CreateTempFile reopens the same path with
			// truncation.
			CloseTempFile();
			CreateTempFile();
		} // synchronized
	}


	@Override
	public void KeepInLog(int testerId, byte[] buf, int offset, int numBytes){
		// Writes are accepted only from the tester set by the latest InitNewLog; unlike
		// InitNewLog, SaveLog and DiscardLog, this method takes no lock.
		if (testerId != mTesterId)
			return;
		
		if (mStream == null) 
			return;
		
		if (numBytes <= 0)
			return;
				
		try {
			mStream.write(buf, offset, numBytes);			
			
			// At debug level 4 or above the same bytes are echoed to the debug log line by line;
			// StringTokenizer drops empty lines, so "a\n\nb" yields two debug lines.
			if (WfLog.mLevel >= 4)
			{
				String outStr = ByteArrToString(buf, offset, numBytes);
				StringTokenizer tok = new StringTokenizer(outStr,"\n");
				while (tok.hasMoreTokens()) {
					String line = tok.nextToken();
					if (WfLog.mLevel >= 4)
					{
						WfLog.Debug(mSpecialModule, line);
					}

				}
			}				

		}
		catch(Throwable t) {			
			// Any failure, including an offset or length outside the buffer, becomes a crash
			// report and the chunk is dropped, while the stream stays set for later writes.
			ReportException("Failed to write to captive log file", t, "");
		}

	}

	
	private String ByteArrToString(byte[] buf, int offset, int numBytes) {
		String ret = WfStringUtils.NullString();
		// Decodes with the platform default charset, whereas AddResults encodes its text as UTF-8.
		byte[] ray = Arrays.copyOfRange(buf, offset, offset+numBytes);
		String string = new String(ray);
		ret = string;
		return ret;
	}

	
	/*
	 * Compare file-system timestamp of two files.
	 */
	@Override
	public int compare(DirEntryElementItf lhs, DirEntryElementItf rhs) {
		// Orders ascending by last-modification time of the same-named file in the upload
		// directory, so a sort puts the oldest first; an entry whose lookup fails counts as 0 and
		// sorts ahead of all entries with a positive time.
		long lhsMs, rhsMs;
		lhsMs = FileSystemTimestamp(lhs);
		rhsMs = FileSystemTimestamp(rhs);
		if (lhsMs < rhsMs)
			return -1;
		if (lhsMs > rhsMs)
			return 1;
		return 0;
	}


	private long FileSystemTimestamp(DirEntryElementItf elem) {
		long ms = 0;
		
		String filename = UploadCandidateFullpath(elem.GetName());
		try {
			// Any exception from the lookup is swallowed and leaves ms at 0.
			ms = mFileMgr.GetLastModificationTimeInMillisSince1970UTC(filename);	
		}
		catch(Throwable t) {
		}
		
		return ms; 		
	}


	private String UploadCandidateFullpath(String filename) {
		StringBuilder bld = new StringBuilder(mUploadDir);
		bld.append(filename);
		return bld.toString();
	}


	/**
	 * Builds prefix_ssid_cnc_lat_lon_result; coordinates are scaled by 1000 and cast to int,
	 * truncating toward zero, so latitude 32.0853 gives 32085 and -34.6005 gives -34600.
	 */
	private String LogFileNameBaseString(TInternalServiceDetectorResult res, boolean gotProxy) { 
		StringBuilder bld = new StringBuilder(mFilePrefix);
		
		String str;

		//RESULT
		str = ResultString(res, gotProxy);

		//Now, compose final filename:
		bld.append("_").append(SsidForFileName());
		bld.append("_").append(mCnc);
		bld.append("_").append((int)(mLatitude*1000));
		bld.append("_").append((int)(mLongitude*1000));
		bld.append("_").append(str);
		
		return bld.toString(); 
	}


	private String ResultString(TInternalServiceDetectorResult res, boolean gotProxy) {
		String str;
		// An internet result reached with a proxy is labeled "loggedIn"; every other case uses the
		// trimmed WfTypeStr text of the enum.
		if (res == TInternalServiceDetectorResult.ISDR_INTERNET && gotProxy == true)
			str = "loggedIn";
		else
			str = WfTypeStr.TInternalServiceDetectorResult_(res).trim();
		return str;
	}


	/*
	 * Finalize temp-file:
	 *   Append the conclusions and close the temp-file.
	 *   If this is the first report for its file name, copy temp to log-file.
	 *   Then delete temp.
	 */
	@Override
	public void SaveLog(TInternalServiceDetectorResult res, boolean gotProxy) {
		synchronized (this) {
			// Nothing happens unless InitNewLog has run at least once; mTempFileName is never
			// cleared afterwards, so later calls keep passing this check.
			if (mTempFileName != null) {
				if (mStream != null) {
					// This must run before the stream is closed below, because KeepInLog ignores a null stream.
					// It passes mTesterId, so the owner check succeeds.
					AddResults(res, gotProxy); // Should happen under TesterId condition.
					try {
						try {
							mStream.close();
						}
						finally {
							// Clearing in finally stops KeepInLog writing even if close throws; a
							// close failure skips HandleTempFile, leaving the temp file on disk
							// until the next InitNewLog truncates it.
							mStream = null;
						}
						HandleTempFile(res, gotProxy);						
					}
					catch(Throwable t) {
						ReportException("Failed to close stream or copy file", t, "");
					}
				}
				// Reset happens even when the stream was already null, as after a failed
				// CreateTempFile.
				mTesterId = -1;
			}		
		} // synchronized
	}


	/*
	 * Discard this tester's current log. Request from calling tester
	 * that already started keeping part of its log here.
	 */
	@Override
	public void DiscardLog() {  
		synchronized (this) {
			if (mTempFileName != null) {
				// Unlike SaveLog, nothing is appended and no published name is recorded.
				CloseTempFile();
				DeleteTempFile();
				mTesterId = -1;
			}		
		} // synchronized
	}


	/**
	 * The block begins with a newline so it starts on its own line after the captured text;
	 * because it goes through KeepInLog, it is dropped if the owner id or the stream was already
	 * cleared.
	 */
	private void AddResults(TInternalServiceDetectorResult res, boolean gotProxy) {
		StringBuilder bld = new StringBuilder("\n");
		bld.append("*** CONCLUSIONS *********************\n");
		bld.append("SSID:       ").append(mSsid).append("\n");
		bld.append("CP Version: ").append(WfCoreMetaData.GetVersion()).append("\n");
		bld.append("CNC:        ").append(mCnc).append("\n");
		bld.append("Latitude:   ").append(mLatitude).append("\n");
		bld.append("Longitude:  ").append(mLongitude).append("\n");
		bld.append("Result:     ").append(ResultString(res, gotProxy)).append("\n");
		bld.append("*************************************\n");
		String str = bld.toString();
		byte[] buf;
		try {
			WfByteArray wfArr = WfStringUtils.GetBytes(str, "UTF-8");
			buf = wfArr.GetArray();
			KeepInLog(mTesterId, buf, 0, wfArr.GetLength());			
		}
		catch (UnsupportedEncodingException e) {			
		}
	}


	/**
	 * Spaces, tabs and underscores become '-', so "My Net_5" turns into "My-Net-5", keeping the
	 * underscore-separated fields of the log file name unambiguous.
	 */
	private String SsidForFileName(){
		String ret;
		if (mSsid == null)
			ret = "NULL";
		else {
			if (mSsid.length() == 0){
				ret = "EmptySsid";
			}
			else {
				ret = mSsid.replace(' ', '-');
				ret = ret.replace('\t', '-');
				ret = ret.replace('_', '-');
			}
		}
		
		return ret;
	}


	/**
	 * Opens a file manager just for this check-and-delete and closes it in finally; OpenFileMgr
	 * throws if one is already open, which is reported like any other failure.
	 */
	private void DeleteTempFile(){
		try {
			OpenFileMgr();
			if (mFileMgr.FileExists(mTempFileName)){
				mFileMgr.DeleteFile(mTempFileName);
				if (WfLog.mLevel >= 4)
					WfLog.Debug(module, "Captive log: Temporary file deleted");
			}
		}
		catch (Throwable t){
			ReportException("Failed to delete temporary file", t, mTempFileName);			
		}
		finally {
			CloseFileMgr();
		}
	}


	/**
	 * Close errors are ignored; the field is cleared either way, so KeepInLog stops writing.
	 */
	private void CloseTempFile() {
		if (mStream != null){
			try {
				mStream.close();
			}
			catch(Throwable t) {}
			mStream =  null;
		}
	}


	private void HandleTempFile(TInternalServiceDetectorResult res, boolean gotProxy) {

		// The key leaves out version and time, which LogFileName adds later, so repeat runs with
		// the same SSID, CNC, scaled location and result are published once while the name stays
		// in the set.
		String fileToOpenAndWrite = LogFileNameBaseString(res, gotProxy);
		WfStringAdapter adapterKey = WfStringAdapter.Create(fileToOpenAndWrite);
		boolean writeThisFile;
		WfStringAdapter occurence = null;

		occurence = mLogHash.get(adapterKey);
		writeThisFile = (occurence == null);

		if (writeThisFile){
			if (WfLog.mLevel >= 4)
				WfLog.Debug(module, "Captive log: First report for " + fileToOpenAndWrite);

			final boolean writeSucceeded = CopyTempFileToLogFile(fileToOpenAndWrite);

			// if we succeeded in writing file, save the name
			// (If we failed writing, will try again on next encounter.)
			if (writeSucceeded){
				mLogHash.put(adapterKey,  adapterKey);
				mLogList.add(adapterKey);
				// After an insertion the cap evicts the oldest names; an evicted name can be
				// published again on its next report.
				RemoveOldests();
			}

		}

		// The temp file is deleted whether or not this report was copied out.
		DeleteTempFile();

	}


	private void RemoveOldests() {
		// With 201 entries after an add, one pass removes index 0 from both the list and the map.
		while (mLogList.size() > MAX_ITEMS_IN_HASH) {
			final WfStringAdapter oldest = mLogList.get(0);
			mLogHash.remove(oldest);
			mLogList.remove(0);
		}
	}


	/**
	 * Appends the version with spaces turned into '-', then the TimeStr stamp, and ends with
	 * ".zip".
	 */
	private String LogFileName(String fileBodyName) {
		final String versionStr = WfCoreMetaData.GetVersion();
		final String dateStr = TimeStr();
		final String speciesAndPortion = versionStr.replace(' ', '-');
		StringBuilder bld = new StringBuilder(fileBodyName);
		bld.append("_").append(speciesAndPortion);
		bld.append("_").append(dateStr);
		bld.append(".zip");
		return bld.toString();
	}


	private boolean CopyTempFileToLogFile(String fileBodyName) {
		
		final String finalName = LogFileName(fileBodyName);
		
		WfDebugInfoItf debugMgr = WfDebugInfoMgr.GetInstance();
		// The copy is delegated to the debug-info manager; true is returned once that call
		// returns, and an exception from it reaches SaveLog's catch instead.
		debugMgr.CopySpecialLog(mTempFileName, finalName);

		return true; 
		
	}



	private void CreateTempFile() {
		
		StringBuilder bld = new StringBuilder(mTempDir);
		bld.append(TEMP_FILE_NAME);
		mTempFileName =  bld.toString();

		try	{
			// FileOutputStream truncates any existing temp file; all captured data goes into the
			// single entry svc_dtct_report.txt.
			ZipOutputStream ostream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(mTempFileName)));
			ZipEntry file = new ZipEntry("svc_dtct_report.txt");
			ostream.putNextEntry(file);
			mStream = ostream;
		}
		catch(Throwable t) {
			ReportException("Failed to create temp file", t, mTempFileName);
			// Clearing the owner makes KeepInLog reject writes and SaveLog skip publishing;
			// mStream stays null because InitNewLog closed it first.
			mTesterId = -1;
		}

	}

	
	/*
	 * Digits of the local time string, with '_' between the first six elements.
	 */
	private static String TimeStr() {
		final TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
		long t = timeFactory.LocalTime(); 
		String s = timeFactory.TimeString(t);
		
		StringBuilder bld = new StringBuilder("");
		int count = 0;
		final int len = s.length(); 
		// Digits are copied; each non-digit character counts and adds '_' until the sixth stops
		// the loop, so "1 2 3 4 5 6 7" becomes "1_2_3_4_5_6", while fewer than six non-digits
		// appends "TIME_FORMAT_ERROR".
		for (int i=0; i<len; ++i) {
			char c = s.charAt(i);  
			if (c >= '0' && c <= '9') {
				bld.append(c);
			}
			else {
				count++;
				if (count == 6)
					break;
				else
					bld.append('_');	
			}
		}

		if (count != 6)
			bld.append("TIME_FORMAT_ERROR");

		return bld.toString();
	}


	private void OpenFileMgr() throws WfException, IOException{
		
		// Only one file manager may be held in mFileMgr at a time.
		if (mFileMgr != null)
			throw (WfException)WfLog.LogThrowable("WfSpecialLog", new WfException("File manager is already open"));

		final FileFactoryItf fact = FileGlobals.GetFactory();
		mFileMgr = fact.CreateFileMgr();
		mFileMgr.Open();
	}


	private void CloseFileMgr() {
		if (mFileMgr != null){
			mFileMgr.Close();
			mFileMgr = null;
		}
	}


	/**
	 * Every failure in this class becomes an exception-type crash report prefixed "Captive log: ",
	 * with a path that may be empty.
	 */
	private static void ReportException(String operation, Throwable t, String path) {
		final String str = "Captive log: " + operation;
		final TCrashReportType type = TCrashReportType.CRT_EXCEPTION;
		WfLog.CreateCrashReport(type, str, t, path);
	}

	
}

/*
 * Collects caught, developer-forced and fatal errors and logs each one. It sends non-fatal ones to
 * Crashlytics, tracks all of them in analytics, saves each first occurrence as a report file, and
 * later posts those files to a crash server. Every static entry point goes through one lazily
 * created instance. Its config, set by setErrorsConfig, must be present before anything is saved:
 * it fixes the per-version folder, reloads reports left on disk into an id-keyed map that stops
 * duplicate saves, and allows sending. A report file's text joins version and thread, the
 * exception and stacks, device and settings data, and the config's extra info. Sending runs on one
 * daemon thread a second after a report, the config being set, or an init, Wi-Fi or screen event;
 * each accepted file is deleted and its id dropped, so the same error can be saved again.
 */
package com.bratenor.infra.ers;

import android.content.Context;
import android.text.TextUtils;

import com.bratenor.base.BaseUtil;
import com.bratenor.ext.util.infra.GlobalExt;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.fcm.WeFiFirebaseManager;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.IAnalyticsManager;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.infra.os.factories.CellCommands;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.os.factories.OsObjectsItf;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiApProfile;
import com.bratenor.sdk.common.WeFiAppChange;
import com.bratenor.sdk.common.WeFiDataConnectionType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.bratenor.sdk.common.WefiReconnectReason;
import com.bratenor.base.WeFiTimeType;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handed to the events system through eventsLstnr(). Only init, onWiFiStateChanged and
 * onScreenStateChanged do any work, and each of them just schedules a send; every other callback
 * below is empty.
 */
public class ErrorReportsMngr implements WeFiEventsLstnr {

	/**
	 * Built on the first call to getUnique, so the config, the report map and the Crashlytics key
	 * values are shared by all static callers.
	 */
	private static ErrorReportsMngr s_unique;

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.ErrorsReport);
	
	/**
	 * Holds reports found on disk or saved in this run, keyed by ErrorReport.getUniqueId(). A
	 * repeat of a known id only raises that report's unreported count instead of writing another
	 * file. A successful send removes the id.
	 */
	private Map<Long, ErrorReport> m_crashMap = BaseUtil.createMap();
	
	private IErrorReportsConfig m_errRepCnfg;
	
	private WeFiWiFiState m_conState = WeFiWiFiState.UNKNOWN;
	
	/**
	 * Subfolder of the config's errors folder, named after the engine version, where new reports
	 * are written; it stays null until setErrorsConfig has run.
	 */
	private File m_currVersionFolder; 
	
	/**
	 * These three values are copied into the Crashlytics keys Process, Cnc and Uuid on every
	 * non-fatal report; each is empty until its setter below is called.
	 */
	private String m_process = "";
	private String m_cnc= "";
	private String m_uuid= "";
	private final String m_subject;
	/**
	 * Count of Extra_N keys set by the last chunked message, so the next message can blank them; a
	 * 2500-byte message leaves it at 3.
	 */
	private int m_extraChunks = 0;
	
	private ErrorReportsMngr() {
		m_subject = "crash "+WeFiVersionManager.weFiVer();
	}
	
	public static void setProcess(String process_type){
		getUnique().m_process = process_type;
	}
	public static void setCnc(String process_type){
		getUnique().m_cnc = process_type;
	}
	public static void setUuid(String process_type){
		getUnique().m_uuid = process_type;
	}
	
	/**
	 * The config must not be null, because setConfig reads its URL at once; this call fixes the
	 * version folder, reloads saved reports and schedules a send.
	 */
	public static void setErrorsConfig(IErrorReportsConfig errRepCnfg){
		getUnique().setConfig(errRepCnfg);
	}
	
	public static IErrorReportsConfig getErrorConfig(){
		return getUnique().getConfig();
	}
	
	public static WeFiEventsLstnr eventsLstnr(){
		return getUnique();
	}

	/**
	 * Reads the stack of the thread that called the public entry point and prefixes the result
	 * with "Caught: ".
	 */
	private static String caughtAt(){
		return BaseUtil.buildStr("Caught: ", WeFiUtilExt.getStackTraceStr(2, 1, Thread.currentThread().getStackTrace()));
	}
	
	//this report does not kill the app and does not reset the app settings
	public static void errorReport(Throwable e, Object... helpfulString){
		// Passes isRunInTheSameThread=false down to ErrorReport.save, while fatalCrashReport
		// passes true.
		getUnique().reportCrash(false, e, caughtAt(), helpfulString);
	}
	
	/**
	 * Recorded in Crashlytics with type DFE and saved with a DFE tag in its title and stack line;
	 * unlike fatalCrashReport it never resets settings or ends the process.
	 */
	public static void developerForcedError(Throwable e, Object... helpfulString){
		getUnique().developerForcedCrash(e, caughtAt(), helpfulString);
	}
	
	/**
	 * Steps run in this order: an optional reset of app settings, then the report, then an
	 * optional kill of this process. Any failure is logged together with the original error's
	 * stack, and the method then returns normally.
	 */
	public static void fatalCrashReport(boolean isResetCacheAndKillProcess, Throwable e, Object... helpfulString){
		try{
			if(isResetCacheAndKillProcess){
				SingleWeFiApp.getInstance().resetAppSettings(false, SingleWeFiApp.EResetMode.CROSS_PLATFORM);
			}
			// Calls the six-argument overload directly, so no Crashlytics record is made. The
			// report is tagged FATAL, and the caught-at text fills the slot where the other paths
			// pass every thread's stack.
			getUnique().reportCrash(true, e, false, true, caughtAt(), helpfulString);
			if(isResetCacheAndKillProcess){
				try{
					// Killing our own pid ends the process at once, so when it succeeds nothing
					// after it runs.
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Throwable e1) {
					LOG.e("WeFi", "failed to kill process");
					LOG.e("fatalCrashReport called for error: (killProcess=" + isResetCacheAndKillProcess + ") " + android.util.Log.getStackTraceString(e));
				}
			}
		}catch(Throwable e1){
			LOG.e("FATAL CRASH ERROR: "+android.util.Log.getStackTraceString(e1));
			LOG.e("fatalCrashReport called for error: (killProcess=" + isResetCacheAndKillProcess + ") " + android.util.Log.getStackTraceString(e));
		}
	}
	
	/**
	 * The constructor only builds a string, so the instance can be created before any config
	 * exists.
	 */
	private static ErrorReportsMngr getUnique(){
		
		if(s_unique == null){
			s_unique = new ErrorReportsMngr();
		}
		
		return s_unique;
	}
	
	private void setConfig(IErrorReportsConfig errRepCnfg){
		m_errRepCnfg = errRepCnfg;
		LOG.i("Crash url=", errRepCnfg.getErrorReportsServerUrl());
		// Must come after the assignment above, because the folder comes from the new config.
		// Reloading fills m_crashMap, so errors already on disk are not saved a second time.
		setErrorsFolderFullPath();
		// Reports left by an earlier run (e.g. a crash that ended the process) go out now.
		checkState();
	}
	
	private IErrorReportsConfig getConfig(){
		return m_errRepCnfg;
	}

	// this function is called when the folder is set
	private void setErrorsFolderFullPath() {
		try {
			// For an engine version such as 5.1 the folder is errorsFolder/5.1; mkdirs does
			// nothing harmful when the folder already exists.
			m_currVersionFolder = new File(m_errRepCnfg.errorsFolder(),WeFiVersionManager.weFiVer());
			m_currVersionFolder.mkdirs();
			loadReports();
		} catch (Throwable e) {
			errorReport(e);
		}
	}

	private void developerForcedCrash(Throwable e, String caughtAt, Object... helpfulString){
		// Crashlytics is called first, then the local report. Its helpful string is a two-element
		// array holding the caught-at text and the caller's value array.
		reportToCrashlytics(e, "DFE", caughtAt, helpfulString);
		reportCrash(false, e, true, false, WeFiUtilExt.allThreadsStack(), new Object[]{caughtAt, helpfulString});
	}

	private void reportCrash(boolean isRunInTheSameThread, Throwable e, String caughtAt, Object... helpfulString){
		reportToCrashlytics(e, "CRASH", caughtAt, helpfulString);
		reportCrash(isRunInTheSameThread, e, false, false, WeFiUtilExt.allThreadsStack(), new Object[]{caughtAt, helpfulString});
	}


	private void reportToCrashlytics(Throwable e, String type, String caughtAt, Object... helpfulString) {
			// The keys are set before recordException, so the recorded exception carries them.
			// They remain set for later records until they are overwritten. A failure while
			// chunking is printed and does not stop the record.
			WeFiFirebaseManager.setCustomKey("Cnc", m_cnc);
			WeFiFirebaseManager.setCustomKey("Uuid", m_uuid);
			WeFiFirebaseManager.setCustomKey("Process", m_process);
			WeFiFirebaseManager.setCustomKey("CaughtAt", caughtAt);
			try {
				chunkLogMessage(BaseUtil.buildStr(helpfulString));
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
			WeFiFirebaseManager.setCustomKey("Type", type);
			WeFiFirebaseManager.recordException(e);
		}



	// Splits long messages into 1024-byte custom keys "Extra_0", "Extra_1", ...
	private void chunkLogMessage(String msg) throws Exception {
		// Blanks the keys left by the previous call first; otherwise a short message that follows
		// a long one would sit beside stale Extra_N values.
		for (int i = 0; i < m_extraChunks; i++) {
			WeFiFirebaseManager.setCustomKey(String.format(Locale.getDefault(), "Extra_%d", i), "");
		}
		m_extraChunks = 0;
		// Example: a 2500-byte message gives Extra_0 and Extra_1 with 1024 bytes each and Extra_2
		// with 452, and Extra itself is blanked. Once leftover falls to len or below, len shrinks
		// to it, so the last read takes only the tail. The read after that finds the stream
		// exhausted and returns -1. A message of exactly 2048 bytes gives two chunks.
		if (msg.getBytes().length > 1024) {
			WeFiFirebaseManager.setCustomKey("Extra", "");
			byte[] buffer = new byte[1024];
			long leftover = msg.getBytes().length;
			int len = 1024;
			int chunk = 0;
			ByteArrayInputStream in = new ByteArrayInputStream(msg.getBytes());
			while (in.read(buffer, 0, len) != -1) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Writes len bytes rather than the count returned by read; the two agree because
				// len always tracks the bytes still left.
				out.write(buffer, 0, len);
				String key = String.format(Locale.getDefault(), "Extra_%d", chunk);
				WeFiFirebaseManager.setCustomKey(key, out.toString("UTF-8"));
				leftover -= len;
				if (leftover <= len) {
					len = (int) leftover;
				}
				m_extraChunks = ++chunk;
			}

		} else {
			WeFiFirebaseManager.setCustomKey("Extra", msg);
		}

	}

	/**
	 * Shared by all three paths. Analytics tracking is tried first, and its failure is only
	 * logged. Without a config the error is only logged; with one, FATAL wins over DFE when both
	 * flags are set.
	 */
	private void reportCrash(boolean isRunInTheSameThread, Throwable e, boolean bDeveloperForcedCrash, boolean bFatalCrash, String allStacksStr, Object... helpfulString) {
		try {
			IAnalyticsManager analyticsManager = AnalyticsManager.getInstance();
			if(analyticsManager != null){
				analyticsManager.trackException(e);
			}
		} catch (Throwable ex) {
			LOG.e(android.util.Log.getStackTraceString(ex));
		}

		if (m_errRepCnfg != null) {
			try {
				String debugMsg = "WeFi - Error report received";
				String strTitle = "******** ERROR STACK (Engine ver: ";
				if (bDeveloperForcedCrash) {
					debugMsg = "DFE - Error report received";
					strTitle = "******** DFE - ERROR STACK (Engine ver: ";
				}
				if (bFatalCrash) {
					debugMsg = "FATAL - Error report received";
					strTitle = "******** FATAL - ERROR STACK (Engine ver: ";
				}
				SingleWeFiApp.debugToast(false, debugMsg);
				Throwable receivedThrowable = e;
				// Gives the id, the log and the saved stack an exception to work from; analytics
				// and Crashlytics have already received the original value.
				if(e == null){
					receivedThrowable = new UnknownError("ErrorReportsManager.reportCrash: received Throwable = null");
				}
				
				LOG.e(strTitle, WeFiVersionManager.weFiVer(), ", ",WeFiVersionManager.getPackageName(), ") ********\n", BaseUtil.buildStr(helpfulString), "\n",
						"caught at ", WeFiUtilExt.getStackTraceExceptionCallingMethodStr(getClass().getName()), "\n", android.util.Log.getStackTraceString(receivedThrowable), "\n", 
						"********************** ERROR MSG END **********************");

				// With saving turned off, nothing is stored and no send is scheduled; only the log
				// line above remains.
				if (m_errRepCnfg.shouldSaveAndSendErrorReports()) {
					ErrorReport currentErr = new ErrorReport(receivedThrowable);

					if (m_crashMap.containsKey(currentErr.getUniqueId()) == true) {
						// Error already reported
						m_crashMap.get(currentErr.getUniqueId()).increaseUnreportedCount();
					} else {
						// First time report
						m_crashMap.put(currentErr.getUniqueId(), currentErr);
						// Only a first occurrence builds the full text and writes a file into the
						// current version folder.
						StringBuilder additionalInfo = buildAdditionalInfo(receivedThrowable, bDeveloperForcedCrash, bFatalCrash, allStacksStr, helpfulString);
						currentErr.save(m_currVersionFolder, isRunInTheSameThread, additionalInfo);
					}
					// Also runs after a duplicate, so every report prompts another attempt to send
					// what is on disk.
					checkState();
				}
			} catch (Throwable e2) {
				LOG.e("FATAL CRASH ERROR: " + android.util.Log.getStackTraceString(e2));
			}
		} else {
			LOG.e("Error Reporter Not initialized: Error: ",String.valueOf(e), ", stack: ", e == null ? "" : e.getStackTrace());
		}
	}

	private void loadReports() {
		// Reads every version subfolder, not only the current one, so reports from older versions
		// are tracked too. Plain files at the top level are skipped here, though sendReports posts
		// them.
		File file = m_errRepCnfg.errorsFolder();
		//The errors folder does not exist
		if (file == null || !file.exists()) {
			LOG.i("Crash folder does not exist");
			return;
		}

		// Parse all version folders
		for (File versionDir : file.listFiles()) {
			if (!versionDir.isDirectory())
				continue;

			// Load all reports
			for (File errReportFile : versionDir.listFiles()) {
				try {
					ErrorReport errReport = ErrorReport.load(errReportFile);
					// A null load result is skipped, and a file that throws is logged while the
					// loop goes on. When two files share an id, the later one replaces the earlier
					// in the map.
					if (errReport != null)
						m_crashMap.put(errReport.getUniqueId(), errReport);
				} catch (Exception e) {
					LOG.e(android.util.Log.getStackTraceString(e));
				}
			}
		}
	}

	@Override
	public void onWiFiStateChanged(WeFiExtendedState newState) {
		try{
		// The state is recorded, and checkState sends any saved reports.
		m_conState = newState.getWiFiState();
		checkState();
		}catch(Throwable e){
			LOG.e(android.util.Log.getStackTraceString(e));
		}
	}

	@Override
	public void init(WeFiExtendedState wefiState) {
		try{
			// The initial state from the engine; like a Wi-Fi change, it triggers a send attempt.
			m_conState = wefiState.getWiFiState();
			checkState();
			}catch(Throwable e){
				LOG.e(android.util.Log.getStackTraceString(e));
			}
	}

	@Override
	public void initFailed(WeFiEventsInitFailedReason code, String description) {
	}

	@Override
	public void onQuit(WeFiExtendedState newState) {
	}

	@Override
	public void onServerStateChanged(WeFiExtendedState newState) {
	}

	@Override
	public void onSettingsChange(WeFiExtendedState state, SettingsProperties property,
			WeFiSettingsData newSettings) {
	}

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState newState) {

	}

	@Override
	public void onServerConnectResult(WeFiExtendedState newState,
			boolean isSuccess) {
	}

	@Override
	public void onNewConnectionSelected(WeFiExtendedState newState,WefiReconnectReason reason) {
	}

	@Override
	public void onProfilesChanged(WeFiExtendedState newState,
			WeFiApProfile[] myProfiles) {
	}

	/**
	 * Sends the saved reports off the calling thread, once a config with a crash server URL is set.
	 * The send starts a second later, so a report still being saved on its own thread is included.
	 */
	private void checkState() {
		// Each call queues its own task, so several triggers within a second lead to several
		// sends. These run one after another on the sender thread, and files delivered by an
		// earlier run are already gone when a later one starts.
		if (m_errRepCnfg == null || !m_errRepCnfg.shouldSaveAndSendErrorReports()
				|| TextUtils.isEmpty(m_errRepCnfg.getErrorReportsServerUrl())) {
			return;
		}
		SENDER.schedule(new Runnable() {
			@Override
			public void run() {
				sendAllReports();
			}
		}, 1, java.util.concurrent.TimeUnit.SECONDS);
	}

	/**
	 * A single daemon thread, so it does not keep the process alive and queued sends never
	 * overlap.
	 */
	private static final java.util.concurrent.ScheduledExecutorService SENDER =
			java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "ErrorReportsSender");
				t.setDaemon(true);
				return t;
			});

	/**
	 * Posts each saved report file to the crash server URL (one POST each, body = the file, header
	 * "Filename"); a file the server accepts (2xx) is deleted and its id forgotten, so the same
	 * error is saved again if it recurs. A failure is kept as the last unsuccessful try.
	 *
	 * @return true when there was no report left unsent
	 */
	private synchronized boolean sendReports() {
		// Returns false without posting anything when the URL is empty or the folder is missing or
		// cannot be listed; an empty folder returns true.
		String url = m_errRepCnfg == null ? null : m_errRepCnfg.getErrorReportsServerUrl();
		File root = m_errRepCnfg == null ? null : m_errRepCnfg.errorsFolder();
		if (TextUtils.isEmpty(url) || root == null || root.listFiles() == null) {
			return false;
		}
		boolean allSent = true;
		// Reports sit in one folder per version, or straight in the errors folder when the
		// version name is empty.
		for (File versionDir : root.listFiles()) {
			File[] reports = versionDir.isDirectory() ? versionDir.listFiles() : new File[] { versionDir };
			if (reports == null) {
				continue;
			}
			for (File report : reports) {
				// The id is read back from the file before it is deleted, because it cannot be
				// loaded afterwards. An accepted file that does not parse is still deleted.
				if (postReport(url, report)) {
					ErrorReport sent = ErrorReport.load(report);
					if (sent != null) {
						m_crashMap.remove(sent.getUniqueId());
					}
					report.delete();
				} else {
					allSent = false;
					// Each failed file overwrites this time, so after a run it holds the latest
					// failure; later reports show it as seconds since that try.
					m_errRepCnfg.setLastUnSeccessfullCrashTry(WeFiTimeType.currentTimeMillis());
				}
			}
		}
		return allSent;
	}

	/**
	 * Reads the whole file first, so its length is known for fixed-length streaming; both timeouts
	 * are 30 seconds. Any exception, such as a missing file, gives false, and the connection is
	 * disconnected in every case.
	 */
	private static boolean postReport(String url, File report) {
		java.net.HttpURLConnection conn = null;
		try {
			byte[] body = java.nio.file.Files.readAllBytes(report.toPath());
			conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			conn.setRequestProperty("Filename", report.getName());
			conn.setFixedLengthStreamingMode(body.length);
			try (java.io.OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			int code = conn.getResponseCode();
			LOG.i("Crash report ", report.getName(), " sent, HTTP ", code);
			// Only a 2xx code counts as delivered; a 3xx, 4xx or 5xx code leaves the file for the
			// next attempt.
			return code >= 200 && code < 300;
		} catch (Throwable e) {
			LOG.w("Crash report ", report.getName(), " not sent: ", e.toString());
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}



	@Override
	public WeFiEventsLstnrType getType() {
		// Identifies this listener to the events system as the crash manager.
		return WeFiEventsLstnrType.CRASH_MNGR;
	}

	@Override
	public void onScreenStateChanged(WeFiExtendedState newState) {
		try{
			// A screen change retries sending, which covers reports saved while no send could
			// start.
			checkState();
		}catch(Throwable e){
			LOG.e(android.util.Log.getStackTraceString(e));
		}
	}


	@Override
	public void CommCache_OnDowloadComplete(String fileName, String fileFullPath, String downlaodURL) {
		
	}


	@Override
    public void onFirstRunAfterCrash(WeFiExtendedState mState) {
	}
	
	/**
	 * Layout: a Msg line; a Stack line with DFE or FATAL tags; a Helpful String line; then a
	 * bracketed block with the seconds since the last failed send and the all-threads text. If a
	 * step fails, the text built so far is returned.
	 */
	private StringBuilder createExceptionAndStacksData(Throwable e, boolean bDeveloperForcedCrash, boolean bFatalCrash, String allStacksStr, Object... helpfulString) {
		StringBuilder result = new StringBuilder();

		try {
			String helpfulStringStr = BaseUtil.buildStr(helpfulString);

			result.append("Msg: ").append(e).append("\r\n");

			String stackForThrowable = "";

			{
				result.append("Stack: ");
				
				if (bDeveloperForcedCrash) {
					result.append(" -[DFE]- ");
				}
				if (bFatalCrash) {
					result.append(" -[FATAL]- ");
				}
				
				stackForThrowable = android.util.Log.getStackTraceString(e);
				// Falls back to the current thread's stack, then to a one-frame placeholder, so
				// the Stack line is never empty.
				if (TextUtils.isEmpty(stackForThrowable)) {
					stackForThrowable = WeFiUtilExt.getStackForCurrentThreadForErrorReport();
					LOG.d( "Log.getStackTraceString returns null or empty - WeFiUtilExt.getStackForCurrentThreadForErrorReport=", stackForThrowable);
					if(TextUtils.isEmpty(stackForThrowable)){
						LOG.d( "Log.getStackTraceString returns null and WeFiUtilExt.getStackForCurrentThreadForErrorReport returns null - set unknown stack trace");
						stackForThrowable = "\tat " + "Unknown Stack Trace" + "\n";
					}
				}
				
				result.append(stackForThrowable).append("\r\n");
			}

			result.append("Helpful String: ").append(helpfulStringStr).append("\r\n");
			result.append("\n[\n").append("last unseccessfull crash seconds:").append(getLastCrashFailedSentTime()).append("\n").append(allStacksStr).append("\n");

		} catch (Throwable e1) {
			LOG.e(android.util.Log.getStackTraceString(e1));
		}

		return result;
	}

	private String getLastCrashFailedSentTime(){
		String res = "-1";
		if(m_errRepCnfg != null){
			long lastTry = m_errRepCnfg.getLastUnSeccessfullCrashTry();
			if(lastTry != 0){
				long millisFromLastTry = WeFiTimeType.currentTimeMillis() - lastTry;
				// Whole seconds since the last failed send: 125000 ms gives "125". A stored 0
				// counts as no failed try and yields "-1", as does a missing config.
				res = Long.toString(millisFromLastTry / 1000);
			}
		}
		return res;
	}
	
	
	private StringBuilder createErsRequiredData(String currentThreadName) {
		StringBuilder result = new StringBuilder();

		try {
			// Here -1 marks a missing config, as in getLastCrashFailedSentTime.
			String crossVersionStr = "-1";
			if (m_errRepCnfg != null) {
				crossVersionStr = m_errRepCnfg.getCrossVersion();
			}

			result.append("WeFi ver: ").append(WeFiVersionManager.weFiVer()).append("\r\n");
			result.append("Cross ver: ").append(crossVersionStr).append("\r\n");
			result.append("Time: ").append(WeFiTimeType.DAY_MONTH_Y_TIME_MS.localTimeStr()).append("\r\n");
			// The thread running reportCrash, whose name buildAdditionalInfo reads.
			result.append("Thread: ").append(currentThreadName).append("\r\n");

		} catch (Throwable e1) {
			LOG.e(android.util.Log.getStackTraceString(e1));
		}

		return result;
	}

	private StringBuilder createSpecificData() {
		StringBuilder result = new StringBuilder();

		try {
			String extraInfoStr = "Unknown";
			// Without a config this section reads "Unknown".
			if (m_errRepCnfg != null)
				extraInfoStr = m_errRepCnfg.extraInfo().toString();

			result.append("Extra info:\n").append(extraInfoStr).append("\r\n");

		} catch (Throwable e1) {
			LOG.e(android.util.Log.getStackTraceString(e1));
		}

		return result;
	}

	private StringBuilder createGenericData() {
		StringBuilder result;
		try {
			// Server URLs stay "UNKNOWN" and the three flags stay null when there is no setting
			// changer; GlobalExt formats the values. An Exception yields an empty section, so the
			// report can still be saved.
			Context context = SingleWeFiApp.getInstance().App();
			String hashedSimSerial = getHashedSimSerial();
			String productName = WeFiPrefsDefaults.getInstance().engine_getProductName();
			String environmentName = WeFiPrefsDefaults.getInstance().engine_getEnvironmentName();
			String appVersionName = WeFiVersionManager.getAppVersionName();
			String appVersionCode = Integer.toString(WeFiVersionManager.versionCode());
			String appPackageName = WeFiVersionManager.getPackageName();

			String crashServerUrl = "UNKNOWN";
			String connectivityServerUrl = "UNKNOWN";
			String socialServerUrl = "UNKNOWN";
			IWefiSettingChanger wefiSettingChanger = SingleWeFiApp.settingChanger();
			if(null != wefiSettingChanger){
				crashServerUrl = wefiSettingChanger.getCrashServerUrl();
				connectivityServerUrl=  wefiSettingChanger.getConnectivityServerUrl();
				socialServerUrl = wefiSettingChanger.getSocialServerUrl();		
			}

			
			
			Boolean isWfApproveOpenNetworks = null;
			Boolean isWfAutomaticWiFiOnEnabled = null;
			Boolean isWfSPOCSettingEnabled = null;
			wefiSettingChanger = SingleWeFiApp.settingChanger();
			if(null != wefiSettingChanger){
				isWfApproveOpenNetworks = wefiSettingChanger.getWfApproveOpenNetworksEnabled();
				isWfAutomaticWiFiOnEnabled = wefiSettingChanger.getWfAutomaticWiFiOnEnabled();
				isWfSPOCSettingEnabled = wefiSettingChanger.getWfSPOCSettingEnabled();
			}
			result = GlobalExt.createGenericData(context, hashedSimSerial 
					,productName , environmentName , appVersionName , appVersionCode , appPackageName , 
					crashServerUrl, connectivityServerUrl, socialServerUrl,
					isWfApproveOpenNetworks, isWfAutomaticWiFiOnEnabled, isWfSPOCSettingEnabled);
			return result;
		} catch (Exception e) {
			result =  new StringBuilder();
		}
		return result;
	}

	/**
	 * Only a SHA-256 of the SIM serial leaves this method, never the raw value. The result is
	 * empty when the factory, the cell commands or the serial are missing, or when any call
	 * throws.
	 */
	private String getHashedSimSerial() {
		String res = "";
		try{
			OsObjectsItf osObjsItf = OsObjects.factory();
			if(osObjsItf != null){
				CellCommands cellCmds = osObjsItf.cellCmds();
				if(cellCmds != null){
					String simSerialNumber = cellCmds.getSimSerialNumber();
					if(!TextUtils.isEmpty(simSerialNumber)){
						res = GlobalExt.sha256(simSerialNumber);
					}
				}
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
		return res;
	}


	private StringBuilder buildAdditionalInfo(Throwable e, boolean bDeveloperForcedCrash, boolean bFatalCrash, String allStacksStr, Object... helpfulString) {
		// The name is read on the thread that reports the error, before any of the sections are
		// built.
		String currentThreadName = Thread.currentThread().getName();
		StringBuilder ersRequiredData = createErsRequiredData( currentThreadName);
		StringBuilder exceptionAndStacksData = createExceptionAndStacksData(e, bDeveloperForcedCrash, bFatalCrash,allStacksStr, helpfulString);
		StringBuilder genericData = createGenericData();
		StringBuilder specificData = createSpecificData();
		
		// Appends everything into the first builder in a fixed order: the required header, the
		// exception and stacks, generic device data, then the config's extra info.
		return ersRequiredData.append(exceptionAndStacksData).append(genericData).append(specificData);
	}


	@Override
	public void onSpeedTestFinished(SpeedTestData speedResultArray) {
		
	}


	@Override
	public void onSpeedTestPingFinished(SpeedTestData speedResultArray) {
		
	}


	@Override
	public void onSpeedTestDownloadFinished(SpeedTestData speedResultArray) {
		
	}


	@Override
	public void onSpeedTestUploadFinished(SpeedTestData speedResultArray) {
		
	}


	@Override
	public void onGetWeFiTechState(String techState) {
		
	}


	@Override
	public void onGetSessions(String sessions ) {
		
	}


	@Override
	public void onGetProfilesList(List<WeFiDetailedWiFiConf> profilesList) {
		
	}


	@Override
	public void onScanReceived(WeFiExtendedState newState) {
		
	}


	@Override
	public void onMeasurement(WeFiExtendedState mState,
			WeFiDataConnectionType mMeasuredInterface) {
		
	}


	@Override
	public void onNewLocationFoundEvent(WeFiExtendedState state) {
		
	}

	@Override
	public void onAppTrafficMeasurement(WeFiExtendedState newState) {
		
	}

	@Override
	public void onAppChangeAction(WeFiAppChange appAction, String Action, String uid) {
		
	}

	@Override
	public void onSoftwareUpdateReady(String mApkName, WeFiUpdateImportance mImportance, long mUpdateRecordID, 
			String mDescription, String mInfoAddress, int mSizeInKiloBytes) {
		
	}

	@Override
	public void onRequestError(WeFiRequests mRequest, WeANDSFResults error) {
		
	}

	@Override
	public void onStatisticEventSent(WeFiStatEventsITF statiticEvent, WeFiExtendedState state) {

	}

	@Override
	public void onSearchResponse(List<WeANDSFSearchResponse> mResponse,boolean isLocationUpdated) {
		
	}


	@Override
	public void onAirplaneModeChanged(WeFiExtendedState state) {
		
	}




	@Override
	public void onPreferncesListUpdate(List<WeFiSpotPreference> spotPreferenceList) {
		
	}
	
	@Override
	public void onDataAvailableChanged(WeFiExtendedState state) {
		
	}

	@Override
	public void onForeignConnectionAttemptDetected(WeFiExtendedState state, String bssid, String ssid) {

	}
	@Override
	public void onDegradedService(WeFiExtendedState state){
	}

	@Override
	public void onUxtFileUploaded(String uxtFileName){
	}

	@Override
	public void onConnectionModeChanged(WeFiExtendedState state){
	}

	@Override
	public void onBehaviourRequestSent(String extraInfoCaption, boolean addBehaviourData){

	}

    /**
     * notification about cell data state
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellDataStateChanged(WeFiExtendedState state) {

    }

    /**
     * notification about cell data activity
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellDataActivityChanged(WeFiExtendedState state) {

    }

    /**
     * notification about cell changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellIdChangedEvent(WeFiExtendedState state) {

    }

    /**
     * notification about cell changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellLacChangedEvent(WeFiExtendedState state) {

    }

    /**
     * notification about cell changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellSidChangedEvent(WeFiExtendedState state) {

    }

    /**
     * notification about cell type changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellTypeChanged(WeFiExtendedState state) {

    }

    /**
     * notification about signal strength changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellSignalStrengthChanged(WeFiExtendedState state) {

    }

    /**
     * notification about cell phone type changed
     *
     * @param state wfm cell service state
     */
    @Override
    public void onCellPhoneTypeChanged(WeFiExtendedState state) {

    }

	@Override
	public void onWiMaxtateChanged(WeFiExtendedState state) {

	}

    /**
     * Sends the saved reports now, on the calling thread; false while no config with a crash
     * server URL is set or when a report could not be sent.
     */
    public static boolean sendAllReports() {
	    // Because sendReports is synchronized, a direct call waits for a scheduled send that is
	    // already running, and the reverse also holds.
	    return getUnique().sendReports();
    }


	/**
	 * notification about cell service state
	 *
	 * @param newState wfm cell service state
	 */
	@Override
	public void onCellServiceStateChanged(WeFiExtendedState newState){

	}

	@Override
	public void onBatteryStateChanged(WeFiExtendedState state) {

	}

	@Override
	public void onOpaNotificationChanged(WeFiExtendedState newState) {

	}

	@Override
	public void onInternetResult(WeFiExtendedState newState) {

	}

	@Override
	public void onCommCacheDowloadStart() {
						
	}

	@Override
	public void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult downloadStatus) {
		
	}

	@Override
	public void onGetFileList(List<String> jsonList) {

	}

	@Override
	public void onRealmListUpdate(List<WeFiOpnRealmInfo> realms) {

	}

}

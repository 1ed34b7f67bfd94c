/*
 * Reacts to WeFi events by writing small files and handing arrays of cached files to GcsFileSender
 * tasks on a thread pool, each batch tagged with a label such as Logs, Clk, Bhv or DvcInf. Server
 * state changes record the device id in m_cnc and, on Sprint, Virgin or Boost devices, write a
 * one-row CSV device info file. Wi-Fi changes that reach INTERNET then send the log cache and that
 * file. Screen changes and internet results send clickstream files at most once per hour, and each
 * behaviour request is saved as its own text file and sent alone. Two flags stop device info
 * creation and sending from repeating once either is settled.
 */
package com.bratenor.ftp;

import android.content.Context;
import android.text.TextUtils;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.ext.util.infra.GlobalExt;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.infra.SidManager;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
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
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.bratenor.sdk.common.WefiReconnectReason;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

// Sends log, clickstream, behaviour request and device info files to the server in reaction to WeFi events
public class FtpMan implements WeFiEventsLstnr {
    private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.FTP);
    /**
     * Sixty minutes in milliseconds, 1000 * 60 * 60 = 3,600,000, the gap that must be exceeded
     * between clickstream attempts in sendClickstreamFiles.
     */
    private static final int CLICKSTREAM_DATA_SEND_INTERVAL_MILLIS = 1000 * 60 * 60; // 1hour
    /**
     * Device id as text, refreshed on each server state change and used to locate the device info
     * file; it stays "-1" until the first such event, so a lookup made before then uses that
     * value.
     */
    private String m_cnc = "-1";
    /**
     * Set only when the device info file's folder exists but the file itself is gone, or when the
     * device does not qualify; after that sendDeviceInfoFile does nothing.
     */
    private boolean m_deviceInfoFileSent = false;
    /**
     * Set when the file's folder is found already present or the device does not qualify; it is
     * not set right after writing the file, so the next server state change finds the folder and
     * sets it then.
     */
    private boolean m_deviseInfoFileCreated = false;
    /**
     * Starts at zero, so the first clickstream check with internet always passes the hourly gap
     * test.
     */
    private long m_lastClickstreamDataSentTime;

    public FtpMan() {
    }

    @Override
    public void initFailed(WeFiEventsInitFailedReason failedReason, String failedDescription) {
    }

    @Override
    public void init(WeFiExtendedState currState) {
    }

    // return the type of event listener from the enumerator WeFiEventsLstnrType 
    @Override
    public WeFiEventsLstnrType getType() {
        return WeFiEventsLstnrType.FTP_MAN;
    }

    /**
     * Refreshes m_cnc before anything else because the file paths below and in sendDeviceInfoFile
     * are built from it, then tries the one-time file creation and finally tries to send the file.
     */
    @Override
    public void onServerStateChanged(WeFiExtendedState newState) {
        // Initialize once
        m_cnc = String.valueOf(newState.getWeFiDeviceId());
        if (false == m_deviseInfoFileCreated) {
            // Qualifies when the Sprint CM flag is set or the home operator name contains virgin
            // or boost; a device that does not qualify closes the creation step for good.
            boolean create = newState.getSprintCmInstalled() || isVirginOrBoost(newState);

            if (create) {
                String mac = GlobalExt.getMacAddress();
                // Without a MAC address nothing is written and the flag stays false, so creation
                // is tried again on the next server state change.
                if (!TextUtils.isEmpty(mac)) {
                    Context context = SingleWeFiApp.getInstance().App();
                    File file = WeFiUtilExt.getDeviceInfoFtpFile(context, m_cnc);
                    if (file != null) {
                        File parentFile = file.getParentFile();
                        // The file is written only when its folder is missing, and mkdirs runs
                        // first so FileWriter has a folder to write into; an existing folder is
                        // taken to mean the file was made earlier.
                        if (!parentFile.exists()) { // create file if parent does not exist
                            parentFile.mkdirs();
                            String deviceModel = GlobalExt.getDeviceModel();
                            // -1.0 is written for both coordinates when the state carries no
                            // location.
                            double lat = -1.0, lng = -1.0;
                            WeFiLocation location = newState.getWeFiLocation();
                            if (location != null) {
                                lat = location.getLatitude();
                                lng = location.getLongitude();
                            }

                            // Two CSV lines, a header and one row; for device id 12345 with no
                            // location the row is 12345, the MAC, the current millis, -1.0, -1.0,
                            // the model and a final comma.
                            String fileContent = "cnc,MAC,time,lat,lng,deviceModel\n" + m_cnc + ',' + mac + ','
                                + WeFiTimeType.currentTimeMillis() + ',' + lat + ',' + lng + ',' + deviceModel + ',';

                            LOG.d("Creating device info file:", file.getAbsolutePath(), ", content: ", fileContent);
                            createFile(file, fileContent);
                        }
                        else {
                            m_deviseInfoFileCreated = true; // file already exists, not need to create it again
                        }
                    }
                }
            }
            else {
                m_deviseInfoFileCreated = true; // Not sprint or boost, not relevant to create the MAC file
            }
        }

        // Runs whether or not a file was created in this call; sendDeviceInfoFile only submits
        // when the file exists.
        sendDeviceInfoFile(newState, SingleWeFiApp.getInstance().App());
    }

    @Override
    public void onSettingsChange(WeFiExtendedState mState, SettingsProperties property, WeFiSettingsData data) {
    }

    @Override
    public void onMeasurement(WeFiExtendedState mState, WeFiDataConnectionType mMeasuredInterface) {
    }

    @Override
    public void onQuit(WeFiExtendedState newState) {
    }

    @Override
    public void onProfilesChanged(WeFiExtendedState newState, WeFiApProfile[] changedProfiles) {
    }

    @Override
    public void onDegradedService(WeFiExtendedState newState) {
    }

    @Override
    public void onCellIdChangedEvent(WeFiExtendedState newState) {
    }

    @Override
    public void onCellSidChangedEvent(WeFiExtendedState newState) {
    }

    @Override
    public void onCellTypeChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onCellSignalStrengthChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onCellServiceStateChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onNewConnectionSelected(WeFiExtendedState newState, WefiReconnectReason reason) {
    }

    @Override
    public void onScanReceived(WeFiExtendedState newState) {
    }

    @Override
    public void onServerConnectResult(WeFiExtendedState newState, boolean connected) {
    }

    @Override
    public void onCellDataActivityChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onDataAvailableChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onConnectionModeChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onSoftwareUpdateReady(String updateUrl, WeFiUpdateImportance importance, long version,
                                      String Title, String changesDescription, int sizeInBytes) {
    }

    @Override
    public void onCellDataStateChanged(WeFiExtendedState newState) {
    }

    /**
     * Acts only when the state is non-null and Wi-Fi reports INTERNET; each such event lists the
     * FTP cache folder again and submits whatever it finds.
     */
    @Override
    public void onWiFiStateChanged(WeFiExtendedState newState) {
        // Check for file(s) to send
        if (newState != null && newState.getWiFiState() == WeFiWiFiState.INTERNET) {
            Context context = SingleWeFiApp.getInstance().App();
            File[] ftpLogsFiles = WeFiUtilExt.getWeFiFtpCacheDir(context).listFiles();
            // Folders holding only empty folders count as empty, so no sender task is started for
            // them.
            boolean isEmpty = isDirectoryEmpty(ftpLogsFiles);
            LOG.d("ftpMan.onWiFiStateChanged: ", (isEmpty ? "No files" : "Files exists - start new WeFiFtpClient task"));

            if (!isEmpty) { // Files exists
                // Send all files in WeFiLogFiles dir to server
                final boolean addTimestamp = true;
                final boolean deleteAfterFtpSentSucceed = true;
                // The whole listing, folders included, goes to one sender under the Logs label
                // with a timestamp added and deletion requested after a successful send.
                new GcsFileSender(ftpLogsFiles, "Logs", addTimestamp, deleteAfterFtpSentSucceed).submitOnThreadPool();
            }

            // Tried here too, so the device info file can go out on an internet connection after
            // it has been written.
            sendDeviceInfoFile(newState, context);
        }
    }

    @Override
    public void onScreenStateChanged(WeFiExtendedState newState) {
        // Only triggers a check; the internet and hourly conditions are applied inside
        // sendClickstreamFiles.
        sendClickstreamFiles(newState);
    }

    @Override
    public void onAppTrafficMeasurement(WeFiExtendedState m_state) {
    }

    @Override
    public void onRequestError(WeFiRequests reqType, WeANDSFResults error) {
    }

    @Override
    public void onSearchResponse(List<WeANDSFSearchResponse> networks, boolean mandatoryUpdatesFailed) {
    }

    @Override
    public void onGetFileList(List<String> fileList) {
    }

    @Override
    public void onCellLacChangedEvent(WeFiExtendedState newState) {
    }

    @Override
    public void onSpeedTestFinished(SpeedTestData speedTestData) {
    }

    @Override
    public void onNewLocationFoundEvent(WeFiExtendedState newState) {
    }

    @Override
    public void onGetSessions(String sessions) {
    }

    @Override
    public void CommCache_OnDowloadComplete(String lastDownloadSource, String fileName, String downloadedFileLocation) {
    }

    @Override
    public void onGetWeFiTechState(String state) {
    }

    @Override
    public void onRealmListUpdate(List<WeFiOpnRealmInfo> realmList) {
    }

    @Override
    public void onPreferncesListUpdate(List<WeFiSpotPreference> prefList) {
    }

    @Override
    public void onAirplaneModeChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onCellPhoneTypeChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onGetProfilesList(List<WeFiDetailedWiFiConf> favoriteList) {
    }

    @Override
    public void onCommCacheDowloadStart() {
    }

    @Override
    public void onForeignConnectionAttemptDetected(WeFiExtendedState newState, String Bssid, String Ssid) {
    }

    @Override
    public void onFirstRunAfterCrash(WeFiExtendedState mState) {
    }

    @Override
    public void onWiMaxtateChanged(WeFiExtendedState newState) {
    }

    @Override
    public void onBatteryStateChanged(WeFiExtendedState aState) {
    }

    @Override
    public void onOpaNotificationChanged(WeFiExtendedState mState) {
    }

    @Override
    public void onSpeedTestPingFinished(SpeedTestData speedTestData) {
    }

    @Override
    public void onSpeedTestDownloadFinished(SpeedTestData speedTestData) {
    }

    @Override
    public void onSpeedTestUploadFinished(SpeedTestData speedTestData) {
    }

    @Override
    public void onUxtFileUploaded(String uxtFileName) {
    }

    @Override
    public void onStatisticEventSent(WeFiStatEventsITF event, WeFiExtendedState eventState) {
    }

    @Override
    public void onUGMUpdateFinished(WeFiExtendedState mState) {
    }

    @Override
    public void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult result) {
    }

    @Override
    public void onAppChangeAction(WeFiAppChange appAction, String packageName, String appVersion) {
    }

    @Override
    public void onInternetResult(WeFiExtendedState aState) {
        // Same check as on screen changes, so either event can start the hourly clickstream
        // upload.
        sendClickstreamFiles(aState);
    }

    /**
     * Does nothing unless sendBehaviorFtp is true; a null string or a failed write is logged and
     * dropped with no retry.
     */
    @Override
    public void onBehaviourRequestSent(String behaviourReqJsonStr, boolean sendBehaviorFtp) {
        if (sendBehaviorFtp) {
            if (behaviourReqJsonStr != null) {
                File behaviourReqJsonFile = createJsonFile(behaviourReqJsonStr);
                if (behaviourReqJsonFile != null) {  // Send JSON file only if success creating the file
                    // Send JSON file to server
                    final boolean addTimestamp = false;
                    final boolean deleteAfterFtpSentSucceed = true;
                    File[] filesToSend = new File[1];
                    filesToSend[0] = behaviourReqJsonFile;
                    new GcsFileSender(filesToSend, "Bhv", addTimestamp, deleteAfterFtpSentSucceed).submitOnThreadPool();
                } else {
                    LOG.e("behaviourReq Json file: failed on creating json file");
                }
            } else {
                LOG.e("behaviourReq Json file: Received behaviourReqJsonStr equals to null");
            }
        }
    }

    /**
     * Returns null when external storage is unavailable, the directory cannot be created or the
     * file cannot be written.
     * Otherwise it returns the file under behaviorJsons named by the current time in millis.
     */
    private File createJsonFile(String behaviourReqJsonStr) {
        final String dirName = "behaviorJsons";
        File jsonFile = null;

        String externalStorage = WeFiUtilExt.getExternalStorage();
        if (externalStorage != null) {
            File directory = new File(externalStorage, dirName);
            boolean directoryExists = directory.isDirectory();
            // An existing folder is used as is; otherwise mkdirs must succeed or the method
            // returns null.
            boolean ready = directoryExists ? true : directory.mkdirs();
            if (ready) {
                // Named by creation time, so a time of 1234567 ms gives 1234567.txt.
                String fileName = WeFiTimeType.currentTimeMillis() + ".txt";
                jsonFile = new File(directory, fileName);
                LOG.w("behaviourReq Json file: creating file to send to ftp, jsonFile:", jsonFile.getName());
                if (!createFile(jsonFile, behaviourReqJsonStr)) {
                    // A file whose write failed is not returned, so the caller logs an error
                    // instead of sending it.
                    jsonFile = null;
                }
            }
        }

        return jsonFile;
    }

    /**
     * Writes the whole string in one call, replacing any existing content, and returns true only
     * when the write completed without IOException; a failure while closing is logged but does not
     * change the result.
     */
    private boolean createFile(final File file, final String fileContent) {
        FileWriter fileStream = null;
        boolean isFileCreated = false;

        try {
            // Create file
            fileStream = new FileWriter(file);
            fileStream.write(fileContent);
            isFileCreated = true;
        }
        catch (IOException e) {
            LOG.e("FtpMan.createFile: failed writing to file: ", file.getAbsoluteFile(), " error:", e.toString());
        }
        finally {
            // Close file
            if (fileStream != null) {
                // Closing in finally runs after both success and failure, so the writer is
                // released even when write throws.
                try {
                    fileStream.close();
                }
                catch (IOException e) {
                    LOG.e("FtpMan.createFile: failed close file: ", file.getAbsoluteFile(), " error:", e.toString());
                }
            }
        }

        return isFileCreated;
    }

    /**
     * Needs a non-null state with Wi-Fi at INTERNET and more than 3,600,000 ms since the last
     * attempt; an attempt at 10,000,000 blocks further ones until 13,600,001.
     */
    private void sendClickstreamFiles(WeFiExtendedState state) {
        if (state != null && state.getWiFiState() == WeFiWiFiState.INTERNET) {
            // Send clickstream data once an hour.
            if (WeFiTimeType.currentTimeMillis() - m_lastClickstreamDataSentTime > CLICKSTREAM_DATA_SEND_INTERVAL_MILLIS) {
                String cacheDir = WeFiUtilExt.getClickstreamDir(SingleWeFiApp.getInstance().App());
                File[] clickstreamFiles = new File(cacheDir).listFiles();
                if (!isDirectoryEmpty(clickstreamFiles)) {
                    final boolean addTimestamp = true;
                    final boolean deleteAfterFtpSentSucceed = true;
                    new GcsFileSender(clickstreamFiles, "Clk", addTimestamp, deleteAfterFtpSentSucceed).submitOnThreadPool();
                }
                // Updated even when the folder held no files, so an empty check also waits a full
                // hour before the next one.
                m_lastClickstreamDataSentTime = WeFiTimeType.currentTimeMillis();
            }
        }
    }

    /**
     * Submits the file every time it is called and the file exists; the flag ends this only once
     * the file is gone while its folder remains, and the state must be non-null since its Sprint
     * flag is read first.
     */
    private void sendDeviceInfoFile(WeFiExtendedState newState, Context context) {
        // MAC address for Sprint, Virgin or Boost
        if (false == m_deviceInfoFileSent) {
            boolean sprint = newState.getSprintCmInstalled() || isVirginOrBoost(newState);
            if (sprint) {
                File deviceInfoFtpFile = WeFiUtilExt.getDeviceInfoFtpFile(context, m_cnc);
                if (deviceInfoFtpFile != null) {
                    if (deviceInfoFtpFile.exists()) { // Check state for files to send to server
                        LOG.d("Send MAC FTP file");
                        File[] files = new File[1];
                        files[0] = deviceInfoFtpFile;
                        final boolean addTimestamp = false;
                        final boolean deleteAfterFtpSentSucceed = true;
                        new GcsFileSender(files, "DvcInf", addTimestamp, deleteAfterFtpSentSucceed).submitOnThreadPool();
                    }
                    else if (deviceInfoFtpFile.getParentFile().exists()) {
                        m_deviceInfoFileSent = true; // Already parsed the file and sent it
                    }
                }
            }
            else {
                m_deviceInfoFileSent = true; // Not sprint, virgin or boost, not relevant
            }
        }
    }

    /**
     * A missing active cell gives an empty name, which counts as neither.
     */
    private static boolean isVirginOrBoost(WeFiExtendedState state) {
        String networkOperName = state.getActiveCell() != null
                ? state.getActiveCell().getHomeNetworkOperatorName() : "";
        // The essence returned by SidManager is matched with contains, so any name with virgin or
        // boost inside qualifies; String.contains is case sensitive.
        String oper = SidManager.getOperatorNameEssence(networkOperName);
        return !TextUtils.isEmpty(oper) && (oper.contains("virgin") || oper.contains("boost"));
    }

    /**
     * Searches recursively for any non-folder entry, returning false at the first plain file at
     * any depth; a top-level folder holding only an empty folder gives true, while a log file
     * anywhere below gives false.
     */
    private boolean isDirectoryEmpty(File[] files) {
        if (files != null) {
            final int examned = files.length;
            final boolean empty = (examned == 0);
            if (0 < examned) {
                for (final File file : files) {
                    LOG.i("ftpMan.onWiFiStateChanged: " + file.getAbsolutePath());
                    if (!file.isDirectory()) { // Double check there is no Files (not folders) inside 'WeFiLogsFtpFiles'
                        return false; // Found that it is not empty
                    }
                    else { // Check if the sub folder is empty
                        if (!isDirectoryEmpty(file.listFiles())) {
                            return false; // Found sub directory which is not empty -> 'WeFiLogsFtpFiles' is not empty
                        }
                    }
                }

                // Didn't find any files inside 'WeFiLogsFtpFiles'. it might contains only dirs, but it means it is empty
                return true;
            }
            // Reached only for a zero-length array, where empty is true.
            return empty;
        }

        // File.listFiles returns null when the path is not a folder or cannot be read, which is
        // treated here as nothing to send.
        return true; // No file list counts as empty
    }
}

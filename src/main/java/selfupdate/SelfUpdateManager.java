/*
 * Starts an APK self-update from a server response and later checks a downloaded file against the
 * expected hash. checkForUpdates stores the update URL, a need-to-download status and the expected
 * SHA-256 in the shared EnginePrefs singleton, then queues a hidden download into the public
 * Downloads directory through the system DownloadManager and saves the returned reference.
 * isSha256Match hashes a file and compares the hex result with the hash that checkForUpdates
 * stored, so it only gives a meaningful answer after checkForUpdates has run for the same
 * response. Failures are logged, not thrown.
 */
package selfupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SelfUpdateManager {

    private static final String TAG = "selfUpdate-D";
    // the engine SDK service's logger (SdkService.LOG) until that service is in
    private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.SDK);

    /**
     * Returns early without touching prefs when the response is null or its URL is null or blank.
     * Any exception after that point, including runtime ones, is caught below so a bad URL or
     * missing system service never reaches the caller.
     */
    public void checkForUpdates(SelfUpdateResponse apiResponse) {
        LOG.i(TAG, "checkForUpdates");
        EnginePrefs enginePrefs = (EnginePrefs) EnginePrefs.getInstance();
        boolean shouldDownloadNewVersion = shouldDownloadNewVersion(apiResponse, enginePrefs);
        if (!shouldDownloadNewVersion) {
            LOG.i(TAG, "should not download new build");
            return;
        }

        try {
            String updateURL = apiResponse.getUpdateUrl();
            if (TextUtils.isEmpty(updateURL)) {
                LOG.i(TAG, "update url is empty");
                return;
            }

            // Prefs are written before the download is queued, so if queuing fails the stored
            // status stays STATUS_NEED_TO_DOWNLOAD with the URL and hash already recorded.
            enginePrefs.setLastApkUpdateUrl(updateURL);
            enginePrefs.setLastApkUpdateStatus(ApkDownloadedStatus.STATUS_NEED_TO_DOWNLOAD.name());
            enginePrefs.setLastApkSha256(apiResponse.getSha256());
            LOG.i(TAG, "set prefs");
            if (updateURL == null || updateURL.isEmpty())
                return;

            Uri Download_Uri = Uri.parse(updateURL);
            if (Download_Uri == null)
                return;

            // The file name is guessed from the URL path and its extension, and is used both as
            // the file name under Downloads and as the download title.
            String fileName = URLUtil.guessFileName(updateURL, null, MimeTypeMap.getFileExtensionFromUrl(updateURL));
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setTitle(fileName);
            request.setVisibleInDownloadsUi(true);

            DownloadManager downloadManager = (DownloadManager) SingleWeFiApp.getInstance().App().getSystemService(Context.DOWNLOAD_SERVICE);

            // enqueue returns the id the system assigns to this download; saving it lets other
            // code match the finished download to this update.
            long downloadReference = downloadManager.enqueue(request);
            enginePrefs.setLastApkUpdateDownloadReference(downloadReference);
            LOG.i(TAG, "apk downloaded");
        } catch (Throwable e) {
            LOG.i(TAG, "throwable = e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns false when SHA-256 is unavailable or the file cannot be read. The comparison is
     * case-sensitive against the lowercase hex from getFileChecksum, so a stored hash in
     * uppercase, or no stored hash, never matches.
     */
    public boolean isSha256Match(File apk) {
        try {
            EnginePrefs enginePrefs = (EnginePrefs) EnginePrefs.getInstance();
            return getFileChecksum(MessageDigest.getInstance("SHA-256"), apk).equals(enginePrefs.getLastApkSha256());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only for a non-null response whose URL has at least one non-whitespace character.
     */
    private boolean shouldDownloadNewVersion(SelfUpdateResponse apiResponse, EnginePrefs enginePrefs) {
        return apiResponse != null && apiResponse.getUpdateUrl() != null && !apiResponse.getUpdateUrl().trim().isEmpty();
    }

    /**
     * Feeds the whole file through the digest in 1024-byte chunks and returns the hash as
     * lowercase hex, two characters per byte.
     */
    private String getFileChecksum(MessageDigest digest, File file) throws IOException
    {
        //Get file input stream for reading the file content
        FileInputStream fis = new FileInputStream(file);

        //Create byte array to read data in chunks
        byte[] byteArray = new byte[1024];
        int bytesCount = 0;

        //Read file data and update in message digest
        while ((bytesCount = fis.read(byteArray)) != -1) {
            digest.update(byteArray, 0, bytesCount);
        };

        //close the stream; We don't need it now.
        fis.close();

        //Get the hash's bytes
        byte[] bytes = digest.digest();

        //Convert it to hexadecimal format
        StringBuilder sb = new StringBuilder();
        for(int i=0; i< bytes.length ;i++)
        {
            // Adding 0x100 forces three hex digits so that dropping the first keeps a leading
            // zero: byte 0x0a becomes 0x10a, "10a", then "0a".
            sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }

        //return complete hash
        return sb.toString();
    }

}

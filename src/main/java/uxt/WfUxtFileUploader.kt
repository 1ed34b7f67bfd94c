/*
 * Finds measurement files in one folder, queues them and uploads them one at a time over HTTP,
 * deleting each file after a successful upload. A scan lists the folder, deletes files that are
 * too large or too old, queues the rest sorted by WfUxtFileEntryComparator, and UploadAllFiles
 * then starts the head of the queue; each completion callback dequeues that file and starts the
 * next one until the queue is empty. A non-empty queue is itself the "upload in progress" flag, so
 * the queue, mLastFileName and the retry counter are shared state guarded by synchronized(this).
 * Uploads are triggered by a randomized periodic schedule kept across restarts, by Wi-Fi
 * connecting and by an upload server change. Instances must come from Create so that Construct
 * builds the queue before any other call.
 */
package uxt

import android.util.Log

import com.bratenor.behave.BehaviorFileUploadStatusItf
import com.bratenor.behave.BehaviorMgrItf
import com.bratenor.behave.debug.WfDebugInfoItf
import com.bratenor.behave.debug.WfDebugInfoMgr
import com.bratenor.behave.meta.WfBehaveMeta
import com.bratenor.behave.notif.TUxtDeleteReason
import com.bratenor.behave.notif.UxtMeasurementsDeleted
import com.bratenor.cross.factories.urlc.WfHttpCallback
import com.bratenor.cross.factories.urlc.WfHttpResponse
import com.bratenor.file.DirEntryElement
import com.bratenor.file.FileGlobals
import com.bratenor.file.FileMgrItf
import com.bratenor.file.ReadFileItf
import com.bratenor.file.TDirEntryFilter
import com.bratenor.file.WfBinFileReader
import com.bratenor.file.WfBinFileWriter
import com.bratenor.lang.thrd.ThreadsGlobals
import com.bratenor.lang.thrd.WfAsyncItf
import com.bratenor.logger.TCrashReportType
import com.bratenor.logger.WfLog
import com.bratenor.time.TimeFactoryItf
import com.bratenor.time.TimeGlobals
import com.bratenor.time.WfTimerObserverItf
import com.bratenor.util.infra.WeFiUtil
import com.bratenor.lang.lang.WfStringUtils
import com.bratenor.uxt.WfUxtHttpUrlBuilderItf
import com.bratenor.util.lang.lang.WfUnknownItf
import com.bratenor.util.lang.xcpt.WfException

import java.io.IOException
import java.util.Collections
import java.util.Locale

import welbefen.database.enums.UxtProcessedStatus

/**
 * The constructor is private; Create runs Construct right after it, because mUploadQueue stays
 * null until then and most methods dereference it with !!.
 */
class WfUxtFileUploader private constructor (
    private val mDir : String,
    private var mFileNamePrefix: String,
    private var mFileNameSuffix: String,
    private val mParams: WfUxtParamsItf,
    private val mBehaviorMgr: BehaviorMgrItf,
    private val mFileNameSuffixNoCnc : String,
    private val mUxtUpObs: WfUxtUploaderObserver,
    private val mHttpUrlBuilder: WfUxtHttpUrlBuilderItf
    ) : BehaviorFileUploadStatusItf, WfTimerObserverItf, WfAsyncItf
{

    // Receives debug lines about skipped, oversized and aged files, and receives a copy of each
    // uploaded file.
    private val mDebugInfoMgr: WfDebugInfoItf = WfDebugInfoMgr.GetInstance()
    // Counts the retry timers started by ScheduleAnotherUpload; it is reset to zero after a
    // successful upload or when the retry limit is hit.
    private var mUploadRetries: Int = 0
    // Both connection flags are set from outside and read by CanUploadOverCurrentConnection.
    private var mIsCellConnected: Boolean = false
    private var mIsWifiConnected: Boolean = false
    // Holds the files of the current round in upload order. It is cleared and rebuilt on each
    // scan, and while it holds anything the uploader counts as busy.
    private var mUploadQueue: ArrayList<WfUxtFileEntry>? = null

    // The queue head handed to DoUpload. The completion callback reads this field rather than its
    // own filename argument to decide what to delete or dequeue.
    private var mLastFileName: String? = null

    //Hourly upload
    private var mHourlyFileUploadLocalTimeMilli: Long = 0
    // The two counters count files deleted during one scan, one per reason; NotifyDeletedFiles
    // reports them and the next successful enumeration resets them.
    private var mOversizedFileCount: Int = 0
    private var mAgedFileCount: Int = 0


    // Later scans apply the new prefix in FileNameMatchesUploadPattern; entries already queued
    // stay as they are.
    fun UpdateFilePrefix(fileNamePrefix: String) {
        mFileNamePrefix = fileNamePrefix
    }

    // Must run before any queue access. It also restores the periodic schedule from the persisted
    // period number.
    private fun Construct() {
        mUploadQueue = ArrayList<WfUxtFileEntry>()
        InitHourlyFileUploadTime()
    }

    // Restores a pending periodic upload after a restart. A stored value of 0, which is also the
    // result when the file is missing or unreadable, schedules nothing.
    private fun InitHourlyFileUploadTime() {
        val persistentFileUploadHour: Long = LoadPersistentFileUploadHour()
        val localTime = LocalTime()
        Log.d("WfUtxFileUploader", "InitHourlyFileUploadTime persistentFileUploadHour: $persistentFileUploadHour Hours(..): ${Hours(localTime, mParams.GetInterval().toLong())}")
        if (persistentFileUploadHour == 0L) return
        // Both values are period numbers from Hours with the same interval factor. If the stored
        // one is 100 and now gives 101, the stored window has passed and a new random upload time
        // is set; when now gives 100 nothing is scheduled.
        if (Hours(localTime, mParams.GetInterval().toLong()) > persistentFileUploadHour) {
            //if we missed hour window make sure we schedule new upload
            SetHourlyFileUploadLocalTimeMilli()
            return
        }
    }

    // EnqueueUploadFile only takes the lock and does not add fileName to the queue; the upload
    // relies on the next scan to find the file on disk. The schedule is set only if none is
    // pending.
    fun ScheduleHourlyFileUpload(fileName: String)
    {
        WfLog.Debug("UXT", "ScheduleHourlyFileUpload, fileName=$fileName")
        EnqueueUploadFile(fileName)
        SetHourlyFileUploadLocalTimeMilli()
    }

    // Runs UploadAllFiles on a worker thread through StartLongOperation once the scheduled time
    // has passed. Failure to start the thread is sent as a crash report and the schedule is not
    // restored.
    fun StartScheduledHourlyFileUploadIfTimeArrived() {
        if (TimeForScheduledHourlyFileUpload()) {
            try {
                WfLog.Debug("UXT", "Launching UXT file upload in another thread")
                ThreadsGlobals.GetFactory().LaunchAsyncOperation(this);
            }
            catch (thr: Throwable) {
                WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to create thread for uploading UXT file", thr, thr.message)
            }
        }
    }

    // The WfAsyncItf entry point started by LaunchAsyncOperation; it always returns 0.
    override fun StartLongOperation(): Int
    {
        UploadAllFiles();
        return 0;
    }

    // Returns true only when a time is set and has already passed. Example: scheduled at 1000 with
    // local time 1500 gives true, resets the field to 0 so only one launch happens per schedule,
    // and persists the current period number. A scheduled time of 1500 with local time 1000 gives
    // false.
    private fun TimeForScheduledHourlyFileUpload(): Boolean {
        synchronized(this) {
            if (mHourlyFileUploadLocalTimeMilli <= 0 || mHourlyFileUploadLocalTimeMilli >=LocalTime())
            return false
            mHourlyFileUploadLocalTimeMilli = 0
            PersistFileUploadHour()
        }
        return true
    }
    // Writes the current period number as one Int64 to file_upload_hour.bin.
    // InitHourlyFileUploadTime compares against it on the next start.
    private fun PersistFileUploadHour() {
        val hour = Hours(LocalTime(), mParams.GetInterval().toLong())
        val fileMgr = FileGlobals.GetFactory().CreateFileMgr()
        val path = FileUploadHourFullPath()
        var fileMgrIsOpen = false
        var fileIsOpen = false
        var success = false
        var file : WfBinFileWriter? = null
        try {
            fileMgr.Open()
            fileMgrIsOpen = true
            fileMgr.MkParentDir(path)
            file = WfBinFileWriter.Create(fileMgr)
            // Replace opens the path for writing. fileIsOpen is set only after that succeeds, so
            // Close does not try to close a writer that never opened.
            file!!.Replace(path)
            fileIsOpen = true
            file!!.WriteInt64(hour)
            success = true

        } catch (thr : Throwable) {
            WfLog.Err("UXT", "Persisting file upload hour failed: ${thr.toString()}")
        }
        finally {
            // When success is false, Close also deletes the file, so a partly written value is
            // never loaded later.
            Close(fileMgr, fileMgrIsOpen, file, fileIsOpen, path, success)
        }
    }
    private fun FileUploadHourFullPath() : String {
        val filename = "data/file_upload_hour.bin"
        return FullPath(filename)
    }
    // Closes the writer while ignoring IOException, and deletes fullPath when the write failed.
    // fileMgr.Close is called outside any try, so an exception from it propagates.
    private fun Close(fileMgr : FileMgrItf, fileMgrIsOpen : Boolean, file : WfBinFileWriter?, fileIsOpen : Boolean, fullPath : String, success : Boolean) {
        if (fileIsOpen) {
            try {
                file!!.Close()
            } catch (thr: IOException) { }
        }
        if (fileMgrIsOpen) {
            if(!success) {
                try {
                    fileMgr.DeleteFile(fullPath)
                } catch (thr: IOException) { }
            }
            fileMgr.Close()
        }
    }

    // Returns 0 when the file is absent or any read step throws. Callers treat 0 as "nothing
    // persisted".
    private  fun LoadPersistentFileUploadHour() : Long {
        val fileMgr = FileGlobals.GetFactory().CreateFileMgr()
        var file: WfBinFileReader? = null
        var fullPath = ""
        var hour : Long = 0
        try {
            fileMgr.Open()
            fullPath = FileUploadHourFullPath()
            if (fileMgr.FileExists(fullPath)) {
                file = WfBinFileReader.Create(fileMgr)
                file!!.Open(fullPath)
                hour = file!!.ReadInt64()
                WfLog.Debug("UXT", "LoadPersistentFileUploadHour=$hour")
            } else {
                WfLog.Debug("UXT", "LoadPersistentFileUploadHour: no file")
            }
        } catch (thr: Throwable) {
            WfLog.Warn("UXT", "Failed to load persistent file upload hour." + thr.toString())
        } finally {
            Close(fileMgr, file)
        }
        return hour
    }

    // The change flag is cleared before uploading, so a server change triggers one full upload.
    fun OnParamsChangeComplete()
    {
        if (mParams.UploadServerChanged())
        {
            mParams.MarkUploadServerUnchanged();
            WfLog.Debug("UXT", "Params changed uploading all files");
            UploadAllFiles();
        }
    }
    // Runs a full round: it checks that UXT is enabled and a host is set, rescans the folder under
    // the lock unless a round is already running, and then starts the first upload outside the
    // lock. Later files are chained by the completion callback.
    private fun UploadAllFiles()
    {
        Log.d("WfUtxFileUploader", "UploadAllFiles")
        if (!mParams.Enabled())
        {
            var logString = "UXT disabled: upload of all files skipped."
            mDebugInfoMgr!!.AddDebugInfoLine(logString)
            Log.e("WfUtxFileUploader", logString)
            WfLog.Debug("UXT", logString);
            return;
        }

        if (mParams.GetHost() == null)
        {
            var logString = "UXT cannot upload file: Upload URL not set yet"
            mDebugInfoMgr!!.AddDebugInfoLine(logString)
            Log.e("WfUtxFileUploader", logString)
            WfLog.Debug("UXT", logString);
            return;
        }

        synchronized(this) {
        // A non-empty queue means the previous round's callbacks are still working through it, so
        // the round is not restarted and the queue is not rebuilt.
        if (IsUploadInProgress()) {
            var logString = "UploadAllFiles called while uploading. Ignored."
            mDebugInfoMgr!!.AddDebugInfoLine(logString)
            WfLog.Debug("UXT", logString)
            Log.d("WfUtxFileUploader", "Upload still in progress. Files waiting: " + mUploadQueue?.size)
            Log.d("WfUtxFileUploader", "=========================================")
            mUploadQueue?.forEach {
                Log.d("WfUtxFileUploader", "File: " + it.GetName())
            }
            Log.d("WfUtxFileUploader", "=========================================")

            return
        }

        // This scan replaces the queue contents, so it must finish before UploadNextFile reads the
        // head.
        CheckForUploadFiles()
        }
        UploadNextFile()
    }

    // Starts the upload of the queue head without removing it; the completion callback removes it.
    // With no usable connection the queue is cleared, which ends the round, and the next
    // UploadAllFiles rescans the folder.
    private fun UploadNextFile()
    {
        Log.d("WfUxtFileUploader", "UploadNextFile() ${WeFiUtil.getStackTraceStr(2)}")
        if (!CanUploadOverCurrentConnection())
            ClearUploadQueue()
        else
        {
            // The name is kept in mLastFileName because BehaviorFileUploadStatus_OnComplete uses
            // it to find the file to delete or dequeue.
            mLastFileName = FirstFileInUploadQueue()
            mLastFileName?.let {
                val fullPath = FullPath(it);
                DoUpload(fullPath);
            }
        }
    }

    // Plain concatenation, so mDir must already end with a separator. For example, "uxt/" with
    // "a.bin" gives "uxt/a.bin".
    private fun FullPath(fileName: String?) : String
    {
        return mDir + fileName
    }

    // Passes this uploader as the status observer, which leads to
    // BehaviorFileUploadStatus_OnComplete. The callback object only records the outcome in
    // UxtStorageRoom with a timestamp and, on failure, the HTTP result and exception message.
    private fun DoUpload(filePath: String) {
        val url = BuildUrl();
        val fileUploadObserver = this;

        WfLog.Debug("UXT", "Upload: file=$filePath, url=$url")
        Log.d("WfUtxFileUploader", "DoUpload - start filename: $filePath  url: $url")

        WfBehaveMeta.UploadFile(filePath, url, fileUploadObserver, object: WfHttpCallback {
            override fun onSuccess(filename: String) {
                Log.d("WfUtxFileUploader", "DoUpload - onSuccess: $filePath")
                UxtStorageRoom.markSuccess(filename, System.currentTimeMillis())
            }
            override fun onFailure(filename: String, wfHttpResponse: WfHttpResponse) {
                Log.e("WfUtxFileUploader", "DoUpload - onFailure: $filePath")
                val wfHttpResult = wfHttpResponse.tWfHttpResult
                val stamp = System.currentTimeMillis()
                // A failure without an exception message is stored with an empty message.
                val msg = wfHttpResponse.exception.message ?: ""

                UxtStorageRoom.markFailure(filename, wfHttpResult, stamp, msg)
            }
        })
    }

    // Builds the upload URL from the current host, path and port on every call, so parameter
    // changes apply to the next file.
    private fun BuildUrl() : String
    {
        val host = mParams.GetHost();
        val path = mParams.GetPath();
        val port : Int = mParams.GetPort();

        return mHttpUrlBuilder.ReplaceHostAndBuildUrlBySecurity(host, path, port);
    }

    //BehaviorFileUploadStatusItf
    override fun BehaviorFileUploadStatus_OnComplete(filename: String, resultMessage: String, success: Boolean)
    {
        // Captured once so that both branches act on the file this uploader started, whatever name
        // the caller passes in.
        val uploadFileName = mLastFileName;

        // On success the file is copied out, reported, the retry count is reset and the file is
        // deleted and dequeued. On failure the file is only dequeued and stays on disk, so a later
        // scan queues it again.
        if(success)
        {

            val queueSize = mUploadQueue!!.size
            Log.d("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete success - message = $resultMessage uploadFileName = $uploadFileName  queueSize = $queueSize")
            Log.d("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete success called from ${WeFiUtil.getStackTraceStr()}")

            WfLog.Debug("UXT", "File upload succeeded: $uploadFileName");

            Log.d("WfUtxFileUploader", "File upload succeeded: $uploadFileName");

            CopyFileToExternalStorage(uploadFileName);

            var fullPath = FullPath(uploadFileName);

            mDebugInfoMgr!!.CopyFile(fullPath);

            NotifyFileUploaded(uploadFileName);

            ClearFailureHandlingData();
            // A null name becomes "", which matches no queue entry.
            DeleteUploadedFile(uploadFileName ?: "")
        }
        else
        {
            val queueSize = mUploadQueue!!.size
            Log.e("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete fail - message = $resultMessage uploadFileName = $uploadFileName  queueSize = $queueSize")
            Log.e("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete fail called from ${WeFiUtil.getStackTraceStr()}")
            WfLog.Warn("UXT", "File upload failed: " + uploadFileName + ", err msg=" + resultMessage);
            Log.e("WfUtxFileUploader", "File upload failed: $uploadFileName message: $resultMessage");

            RemoveFileFromUploadQueue(uploadFileName);
        }

        // Chains to the next queued file. When the queue is empty the round ends, and clearing it
        // keeps IsUploadInProgress false.
        if (MoreFilesToUpload())
        {
            Log.d("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete more files to upload")
            UploadNextFile()
        }
        else
        {
            Log.d("WfUtxFileUploader", "BehaviorFileUploadStatus_OnComplete no more files to upload")
            Log.d("WfUtxFileUploaderEND",   "==============================================================================================================================")
            WfLog.Debug("UXT", "All UXT files successfully uploaded");
            ClearUploadQueue();
        }
    }

    // The observer is told only when the parameters enable sent-file notifications.
    private fun NotifyFileUploaded(uploadedFileName: String?) {
        if (mParams.GetNotifUxtFileSent())
            mUxtUpObs.UxtUploader_OnUxtFileUploaded(uploadedFileName);
    }

    // Copies the uploaded file to GetExternalPath()/fileName when that path is non-empty. For
    // example, "/ext" and "a.bin" give "/ext/a.bin". A copy IOException is logged and the upload
    // still counts as successful.
    private fun CopyFileToExternalStorage(fileName: String?) {
        val extPath = mParams.GetExternalPath()
        if (extPath!=null && extPath.isNullOrEmpty()==false)
        {
            val srcFilePath = FullPath(fileName)
            val dstfilePath = extPath + "/" + fileName

            val fileMgr = OpenFileMgr()
            try {
                fileMgr!!.CopyFile(srcFilePath, dstfilePath)
            } catch (thr: IOException) {
                WfLog.Err("UXT", "Failed to copy UXT file. src=$srcFilePath, dst=$dstfilePath, error: " + thr.toString())
            }

            //Release file manager
            fileMgr!!.Close();
        }
    }

    // Reads the queue size under the lock, because the callback and the scanning paths change the
    // queue from different threads.
    private fun MoreFilesToUpload() : Boolean
    {
        Log.d("WfUtxFileUploader", "MoreFilesToUpload mUploadQueue!!.isEmpty(): ${mUploadQueue!!.isEmpty()}")
        synchronized(this)
        {
            val result = mUploadQueue!!.isEmpty() == false
            Log.d("WfUtxFileUploader", "MoreFilesToUpload: $result count: ${mUploadQueue!!.size}")

            return (mUploadQueue!!.isEmpty() == false)
        }
    }
    // Deletes the file and dequeues it under one lock, so no scan can see the file dequeued but
    // still on disk.
    private fun DeleteUploadedFile(filename : String) : Unit
    {
        //This is called after an upload compleition notification arrives.
        Log.d("WfUtxFileUploader", "DeleteUploadedFile")
        synchronized(this)
        {
            DeleteFile(filename)
            RemoveFileFromUploadQueue(filename);
        }
    }
    // Takes a bare file name, builds the full path and uses its own file manager, closing it
    // afterwards. If the manager cannot be opened, the file stays on disk.
    private fun DeleteFile(fileName: String) : Unit
    {
        val fullPath = FullPath(fileName);

        val fileMgr = OpenFileMgr();
        if (fileMgr == null)
        {
            WfLog.Warn("UXT", "File mgr open failure, can't remove " + fullPath);
            Log.d("WfUtxFileUploader", "file delete failed");
        }
        else
        {
            DeleteFile(fullPath, fileMgr);
            fileMgr.Close();
        }

    }

    private fun EnqueueUploadFile(fileName: String)
    {
        synchronized(this)
        {
            if (IsUploadInProgress())
            {
                return
            }
        }
    }

    // Peeks at the head without removing it. For an empty queue it returns
    // WfStringUtils.NullString().
    private fun FirstFileInUploadQueue() : String?
    {
        var firstFileInUploadQueue : String? = WfStringUtils.NullString();

        synchronized(this)
        {
            if (mUploadQueue!!.isEmpty() == false)
                firstFileInUploadQueue = mUploadQueue!!.get(0).GetName();
        }

        return firstFileInUploadQueue;
    }

    // Removes the first entry whose name equals fileName, records REMOVEFROMUPLOADQUEUE for it and
    // returns the name it was given. The loop breaks right after removeAt because later indices
    // shift. A name that is not queued changes nothing.
    private fun RemoveFileFromUploadQueue(fileName: String?) : String?
    {
        // Read before the lock, so it is only used for the log line.
        val itemsBefore = mUploadQueue?.size ?: 0

        synchronized(this)
        {
            if (!mUploadQueue!!.isEmpty()) {
                try {
                    for (i in 0..mUploadQueue!!.size - 1) {
                        val entry = mUploadQueue!!.get(i)
                        if (entry.GetName() == fileName) {
                            mUploadQueue!!.removeAt(i)
                            if (fileName != null) {
                                UxtStorageRoom.changeFileStatus(fileName, UxtProcessedStatus.REMOVEFROMUPLOADQUEUE, null, System.currentTimeMillis())
                            }
                            break
                        }
                    }
                } catch (e: Exception) {
                    WfLog.Err("UXT", "Cant remove file from upload queue: file= " + fileName + ", err=" + e.message)
                }
            }
        }
        val shortedName = shortenedFileName(fileName)
        Log.d("WfUtxFileUploader", "RemoveFileFromUploadQueue fileName: $shortedName size: before: $itemsBefore after: ${mUploadQueue?.size?:0}")
        return fileName
    }
    // Adds the file only if no queued entry has the same name, so rescans never create duplicates.
    // If WfUxtFileEntry.Create throws, the error is logged and the file is not queued.
    private fun AddToUploadQueue(fileName : String)
    {
        var itemsBefore = mUploadQueue?.size ?: 0
        
        synchronized(this) {
            try {
                val uxtFileEntry: WfUxtFileEntry = WfUxtFileEntry.Create(fileName)
                var inQueue = mUploadQueue?.find { it.GetName() == uxtFileEntry.GetName() }
                if (inQueue == null) {
                    mUploadQueue!!.add(uxtFileEntry)
                    UxtStorageRoom.changeFileStatus(fileName, UxtProcessedStatus.ADDTOUPLOADQUEUE, null, System.currentTimeMillis())
                }
            } catch (thr: WfException) {
                WfLog.Err("UXT", "Cant add file to upload queue: file= $fileName, err=${thr.message}")
            } catch (e: Exception) {
                WfLog.Err("UXT", "Cant add file to upload queue: file= $fileName, err=${e.message}")
            }
        }
        val shortedName = shortenedFileName(fileName)
        Log.d("WfUtxFileUploader", "AddFileToUploadQueue fileName: $shortedName size: before: $itemsBefore after: ${mUploadQueue?.size?:0}")
    }
    // Files whose names do not start with the prefix are left on disk and not queued. Oversized or
    // aged files are deleted and recorded as FILEDELETED; the rest are queued.
    private fun CheckForUploadFile(fileName: String, fileMgr: FileMgrItf?)
    {
        if (FileNameMatchesUploadPattern(fileName))
        {
            val fullPath = FullPath(fileName);
            // each check counts and reports a deleted file, so run it only once
            val sizeExceeded = FileSizeExceeded(fullPath, fileMgr)
            val aged = FileIsAged(fullPath, fileMgr)
            Log.d("WfUtxFileUploader", "CheckForUploadFile fullPath: $fullPath  fileSizeExceeded: $sizeExceeded fileIsAged: $aged")
            if (sizeExceeded || aged)
            {
                DeleteFile(fullPath, fileMgr)
                UxtStorageRoom.changeFileStatus(fileName, UxtProcessedStatus.FILEDELETED, null, System.currentTimeMillis())
            }
            else
            {
                AddToUploadQueue(fileName);
            }
        }
        else
        {
            var msg : String = "CheckForUploadFile - not uploading file - file name doesn't match a valid name for upload, file name=" + fileName
            mDebugInfoMgr!!.AddDebugInfoLine(msg)
            WfLog.Debug("UXT", msg)
            Log.d("WfUtxFileUploader", msg)


        }
    }
    // A maximum of -1 turns the check off. Otherwise, for example, size 600000 against max 500000
    // returns true and adds one to mOversizedFileCount.
    private fun FileSizeExceeded(fullPath: String, fileMgr: FileMgrItf?) : Boolean
    {
        var max : Int = mParams.GetMaxSize();
        if (max == -1)
            return false;
        // FileSize returns 0 when the file cannot be read, so an unreadable file is never judged
        // oversized when max is 0 or more.
        var size : Int = FileSize(fullPath, fileMgr)
        var res : Boolean = (size > max)
        if (res)
        {
            val details : String = "FileSizeExceeded - not uploading file and delete it, file name=" + fullPath + ": size " + size + " exceeds max " + max;

            mDebugInfoMgr!!.AddDebugInfoLine(details)
            WfLog.Warn("UXT", details)

            mOversizedFileCount += 1
        }
        return res;
    }
    // Returns 0 on any open or size error. The file is closed whenever it was allocated, even if
    // Open failed.
    private fun FileSize(fullPath: String?, fileMgr: FileMgrItf?) : Int
    {
        var size : Int = 0;

        var file: ReadFileItf? = null;
        try
        {
            file = fileMgr!!.AllocateReadFile();
            file.Open(fullPath);
            size = file.GetSize()
        }
        catch(thr: Exception)
        {
            WfLog.Warn("UXT", "read file exception: " + thr.message);
        }

        if(file != null)
        {
            try
            {
            file.Close();
            }
            catch(thr: java.lang.Exception)
            {
                WfLog.Warn("UXT", "close file exception: " + thr.message);
            }
        }

        return size;
    }
    // Returns true only if the delete did not throw. The status row is keyed by the path passed
    // in, which may be a full path.
    private fun DeleteFile(fullPath: String, fileMgr: FileMgrItf?) : Boolean
    {
        var deleted : Boolean = false;

        try
        {
            fileMgr!!.DeleteFile(fullPath);
            UxtStorageRoom.changeFileStatus(fullPath, UxtProcessedStatus.FILEDELETED, null, System.currentTimeMillis())
            deleted = true;
            Log.d("WfUtxFileUploader", "DeleteFile filename: $fullPath   ${WeFiUtil.getStackTraceStr(5,0)}");
        }
        catch(thr: IOException)
        {
            var msg = "Failed to delete file $fullPath" + ": " + thr.toString()
            WfLog.Warn("UXT", msg);

            Log.d("WfUtxFileUploader", "DeleteFile filename: $fullPath error: ${thr.message}");
        }

        return deleted;
    }
    // A modification time of 0, the result of a read error, is treated as not aged, so such files
    // are queued.
    private fun FileIsAged(fullPath: String, fileMgr: FileMgrItf?) : Boolean
    {
        var updateTime = FileUpdateTime(fullPath, fileMgr); // can be zero...
        if (updateTime == 0L)
            return false;

        // Both times go through the same Hours conversion with factor 60, so age is a difference
        // of period numbers. For example, 110 - 80 = 30 against a maximum of 24 gives aged. The
        // comparison is strict, so an age equal to the maximum is kept.
        val fileCreationHours : Long = Hours(updateTime, 60L);
        val nowHours : Long = Hours(LocalTime(), 60L);
        val age : Long = nowHours - fileCreationHours;

        var res : Boolean = (age > mParams.GetMaxAgeHours());
        WfLog.Debug("UXT","$fullPath ,aged=$res. created=${TimeString(updateTime)},age=$age,max=${mParams.GetMaxAgeHours()},fileCreationHours=$fileCreationHours,nowHours=$nowHours");

        if (res)
        {
            mAgedFileCount += 1;

            var details : String = "FileIsAged - not uploading file and delete it, file name=" + fullPath + " is aged. created=" + TimeString(updateTime) + ",age=" + age + ",max=" + mParams.GetMaxAgeHours();
            mDebugInfoMgr!!.AddDebugInfoLine(details)

            WfLog.Debug("UXT", details)
        }


        return res;
    }
    // Matching uses only the prefix; mFileNameSuffix appears only in the debug message.
    private fun FileNameMatchesUploadPattern(fileName: String) : Boolean
    {
        val res = fileName.startsWith(mFileNamePrefix)

        if (!res)
        {
            WfLog.Debug("UXT","Bad upload file name $fileName: should start with \"" + mFileNamePrefix + "\" and end with \"" + mFileNameSuffix + "\"");
        }

        return res;
    }
    // Returns an opened manager or null, both when Open throws an IOException and when creating
    // the manager throws. Callers must close a non-null result.
    private fun OpenFileMgr() : FileMgrItf?
    {
        try
        {
            var mgr = FileGlobals.GetFactory().CreateFileMgr();

            var ok : Boolean = false;
            try
            {
                mgr.Open();
                ok = true;
            }
            catch(thr:IOException)
            {
                WfLog.Warn("UXT", "Open file mgr exception: " + thr.message);
                Log.d("WfUtxFileUploader", "OpenFileMgr exception: ${thr.message}")
            }

            if (!ok)
            {
                return null;
            }

            return mgr;
        }
        catch (e: Exception)
        {
            Log.d("WfUtxFileUploader", "OpenFileMgr exception: ${e.message}")
        }

        return null;

    }
    // Scans while holding the lock, so no callback can change the queue in the middle of a
    // rebuild. The manager is closed only after it opened.
    private fun CheckForUploadFiles()
    {
        Log.d("WfUtxFileUploader", "CheckForUploadFiles ${WeFiUtil.getStackTraceStr(5, 0)}")
        synchronized(this)
        {
            var fileMgr : FileMgrItf? = OpenFileMgr();
            Log.d("WfUtxFileUploader", "CheckForUploadFiles fileMgr == null ${fileMgr == null}")

            if (fileMgr != null)
            {
                CheckForUploadFiles(fileMgr);
                fileMgr.Close();
            }
        }
    }

    private fun ClearDeletedFilesNotificationCounters() {
        mOversizedFileCount = 0;
        mAgedFileCount = 0;
    }

    // Sends one UxtMeasurementsDeleted per reason, carrying the number of files deleted for that
    // reason in this scan.
    private fun NotifyDeletedFiles() {
        if (mOversizedFileCount > 0)
        {
            val deleted = UxtMeasurementsDeleted(LocalTime(), TUxtDeleteReason.UDR_FILE_SIZE_EXCEEDED, mOversizedFileCount);
            mBehaviorMgr!!.Notify(deleted);
        }

        if (mAgedFileCount > 0)
        {
            val deleted = UxtMeasurementsDeleted(LocalTime(), TUxtDeleteReason.UDR_FILE_AGED, mAgedFileCount);
            mBehaviorMgr!!.Notify(deleted);
        }
    }

    // Rebuilds the queue from scratch. It clears the previous queue, checks every directory entry,
    // sorts the result and reports deletions. If enumeration fails, the queue stays empty and
    // neither counters nor notifications change.
    private fun CheckForUploadFiles(fileMgr: FileMgrItf?)
    {
        synchronized(this)
        {
            //first remove all from previous round
            ClearUploadQueue();

            val dirEntries = EnumarateFiles(fileMgr);
            Log.d("WfUtxFileUploader", "CheckForUploadFiles dirEntries is null: ${dirEntries == null}")
            if (dirEntries != null)
            {
                // Counters are reset only after a successful enumeration, so each notification
                // covers exactly one scan.
                ClearDeletedFilesNotificationCounters();

                var count = dirEntries.size;
                Log.d("WfUtxFileUploader", "CheckForUploadFiles dirEntries size: ${dirEntries.size}")
                if (count > 0)
                {
                    for (i in 0..count-1)
                    {
                        var dirEntry = dirEntries.get(i);
                        var fileName = dirEntry.GetName();
                        CheckForUploadFile(fileName, fileMgr);
                    }

                    var comparator : WfUxtFileEntryComparator = WfUxtFileEntryComparator.Create();
                    // Sorting happens after all entries are added, so upload order depends only on
                    // the comparator and not on directory listing order.
                    Collections.sort(mUploadQueue, comparator);
                }

                NotifyDeletedFiles()
            }
        }
    }
    // Lists only regular files in mDir. An IOException gives null, which callers treat as "skip
    // this scan".
    private fun EnumarateFiles(fileMgr: FileMgrItf?) : ArrayList<DirEntryElement>?
    {
        var dirEntries : ArrayList<DirEntryElement>?;

        Log.d("WfUtxFileUploader", "Enumerating files in UXT folder: $mDir")
        try
        {
            WfLog.Debug("UXT", "Enumerating files in UXT folder");
            dirEntries = fileMgr!!.EnumFolderContents(mDir, TDirEntryFilter.FILES_ONLY);
        }
        catch (thrIo: IOException)
        {
            WfLog.Warn("UXT", "Exception during file enumeration: " + thrIo.message);
            dirEntries = null;
        }

        return dirEntries;
    }

    // The queue doubles as the busy flag: size 0 means idle.
    private fun IsUploadInProgress() : Boolean
    {
        synchronized(this)
        {
            return (mUploadQueue!!.size > 0);
        }
    }

    // Removes and returns the head into mLastFileName; removeAt(0) throws on an empty queue.
    private fun RemoveFirstFileInUploadQueue()
    {
        synchronized(this)
        {
            Log.d("WfUxtFileUploader", "RemoveFirstFileInUploadQueue sizeBefore = ${mUploadQueue!!.size}")
            mLastFileName = mUploadQueue!!.removeAt(0).GetName();

            var fileName = mLastFileName
            Log.d("WfUxtFileUploader", "RemoveFirstFileInUploadQueue fileRemoved = $fileName")
        }
    }
    private fun IsCellConnected() : Boolean
    {
        return mIsCellConnected;
    }
    fun SetCellConnected(isCellConnected: Boolean)
    {
        this.mIsCellConnected = isCellConnected;
    }
    private fun IsWifiConnected() : Boolean
    {
        return mIsWifiConnected;
    }
    fun SetWifiConnected(wifiConnected: Boolean)
    {
        synchronized(this)
        {
            mIsWifiConnected = wifiConnected;
        }
        if (wifiConnected)
            UploadAllFiles();
    }

    // Wi-Fi always allows upload. Cellular allows it only when UseCell() is true and the cell flag
    // is set. For example, Wi-Fi off, UseCell true and cell off gives false.
    private fun CanUploadOverCurrentConnection() : Boolean
    {
        var canUpload : Boolean = false;
        synchronized(this)
        {
            if (IsWifiConnected())
                canUpload = true;
            else
            {
                if (mParams!!.UseCell())
                {
                    if (IsCellConnected())
                        canUpload = true;
                }
            }
        }

        if (!canUpload)
        {
            WfLog.Debug("UXT", "Uploading over current connection not allowed," + "useCell=" + mParams!!.UseCell() + ",cellConnected=" + IsCellConnected());
        }

        return canUpload;
    }


    // Converts a millisecond time into a period number through WfUxtUtils.HoursSinceEpoc. Only
    // differences between two values computed with the same factor are compared.
    private fun Hours(timeMillisec : Long, intervalFactor: Long) : Long
    {
        return WfUxtUtils.HoursSinceEpoc(timeMillisec, intervalFactor);
    }
    // Starts a one-shot retry timer whose Timer_OnTime calls UploadNextFile. The counter is
    // checked before scheduling and increased after it, so counts 0 to 5 each start a timer, and
    // the call that sees 6 clears the queue and the counter instead.
    private fun ScheduleAnotherUpload()
    {
        synchronized(this)
        {
            if (mUploadRetries > MAX_UPLOAD_RETRIES)
            {
                WfLog.Warn("UXT", "Upload retries count exceeds allowd max of " + MAX_UPLOAD_RETRIES + ". Upload Failed.");
                ClearUploadQueue();
                ClearFailureHandlingData();
                return;
            }
        }

        try
        {

        var timeFactory : TimeFactoryItf	= TimeGlobals.GetFactory();
        var timer = timeFactory!!.CreateTimer()
        // The delay is FAILURE_TIMEOUT_MILLI (45000) plus whatever GetRandomTimeWithinMilli
        // returns for -30000, and it is passed to Start as an Int.
        var milli : Long = FAILURE_TIMEOUT_MILLI + GetRandomTimeWithinMilli((-1 * FAILURE_TIMEOUT_MILLI_RANDOM_COMPONENT).toLong());
        timer!!.Start(milli.toInt(), this, null);

        WfLog.Debug("UXT", "Upload retry scheduled in " + milli + " millisecs.");

        synchronized(this)
        {
            mUploadRetries += 1;
        }
        }
        catch(thr: WfException)
        {
            WfLog.Warn("UXT", "Upload schduling failed due to a CreateTimer exception: " + thr.message);
        }
    }

    // Does nothing while an upload time is already pending, so repeated calls never push the time
    // back. A GetInterval() of 60 gives 3600000 ms, and the upload time is local time plus the
    // random value returned for that span.
    private fun SetHourlyFileUploadLocalTimeMilli()
    {
        if (mHourlyFileUploadLocalTimeMilli == 0L)
        {
            val interval = mParams!!.GetInterval() * 60000
            val randomTimeWithinInterval: Long = GetRandomTimeWithinMilli(interval.toLong())
            val localTime: Long = LocalTime()
            mHourlyFileUploadLocalTimeMilli = localTime + randomTimeWithinInterval
            Log.e("WfUtxFileUploader", "Next hourly file upload scheduled to ${TimeString(mHourlyFileUploadLocalTimeMilli)} (intervalMilli=$interval, randomTimeWithinInterval=$randomTimeWithinInterval, localTime=${TimeString(localTime)}[${localTime}])")
            WfLog.Debug("UXT", "Next hourly file upload scheduled to ${TimeString(mHourlyFileUploadLocalTimeMilli)} (intervalMilli=$interval, randomTimeWithinInterval=$randomTimeWithinInterval, localTime=${TimeString(localTime)}[${localTime}])")
        }
    }
    // Called after a successful upload and after giving up, so each failure run starts counting
    // from zero.
    private fun ClearFailureHandlingData()
    {
        synchronized(this)
        {
            mUploadRetries = 0;
        }
    }
    // Emptying the queue also marks the uploader idle for IsUploadInProgress.
    private fun ClearUploadQueue()
    {
        Log.d("WfUtxFileUploader", "ClearUploadQueue")
        synchronized(this)
        {
            mUploadQueue!!.clear();
        }
    }

    //WfTimerObserverItf
    override fun Timer_OnTime(context: WfUnknownItf?)
    {
        //A timer was started to retry UXT file upload.
        WfLog.Debug("UXT", "The upload retry timer fired.");
        Log.d("WfUtxFileUploader", "The upload retry timer fired.")
        UploadNextFile();
    }

    // Only the suffix shown in the name-mismatch log changes; matching still uses the prefix
    // alone.
    fun UpdateFileSufix(fileNameSuffix: String) {
        synchronized(this)
        {
            mFileNameSuffix = fileNameSuffix
        }
    }

    companion object {
        /**
         * Compared with a strict "greater than" in ScheduleAnotherUpload.
         */
        private const val MAX_UPLOAD_RETRIES = 5;
        private const val FAILURE_TIMEOUT_MILLI = 45 * 1000;
        private const val FAILURE_TIMEOUT_MILLI_RANDOM_COMPONENT =	30 * 1000;

        /**
         * All time helpers delegate to the TimeGlobals factory, so local, GMT and random times
         * share one source.
         */
        private fun LocalTime() : Long
        {
            val timeFactory : TimeFactoryItf	= TimeGlobals.GetFactory();
            return timeFactory.LocalTime();
        }
        private fun GetRandomTimeWithinMilli(milliSeconds: Long) : Long
        {
            val timeFactory : TimeFactoryItf	= TimeGlobals.GetFactory();
            return timeFactory.GetRandomTimeWithinMilli(milliSeconds);
        }
        private fun GmtTime() : Long
        {
            val timeFactory : TimeFactoryItf	= TimeGlobals.GetFactory();
            return timeFactory.GmtTime();
        }
        private fun TimeString(milliSecondsSince1970 : Long) : String
        {
            val timeFactory : TimeFactoryItf	= TimeGlobals.GetFactory();
            return timeFactory.TimeString(milliSecondsSince1970)
        }
        /**
         * The only way to build an instance. It runs Construct before returning, so the queue
         * exists and the persisted schedule is restored.
         */
        @JvmStatic
        fun Create(dir: String, fileNamePrefix: String, fileNameSuffix: String, params : WfUxtParamsItf, behaviorMgr : BehaviorMgrItf, fileNameSuffixNoCnc: String, uxtUpObs: WfUxtUploaderObserver, httpUrlBuilder: WfUxtHttpUrlBuilderItf) : WfUxtFileUploader
        {
            val uploader : WfUxtFileUploader = WfUxtFileUploader(dir, fileNamePrefix, fileNameSuffix, params, behaviorMgr, fileNameSuffixNoCnc, uxtUpObs, httpUrlBuilder);
            uploader.Construct();
            return uploader;
        }

        /**
         * Null-safe close for the read path. Reader close errors are ignored; fileMgr.Close is not
         * guarded.
         */
        private fun Close(fileMgr : FileMgrItf?, file : WfBinFileReader?)
        {
            if (file != null) {
                try {
                    file.Close()
                } catch (thr: IOException) { }
            }
            if (fileMgr != null) {
                fileMgr.Close()
            }
        }

        /**
         * Shifts the UTC modification time by the current local-minus-GMT offset, so it can be
         * compared with LocalTime(). Any IOException gives 0.
         */
        private fun FileUpdateTime(fullPath: String, fileMgr: FileMgrItf?): Long
        {
            var time = 0L;
            try
            {
                time = fileMgr!!.GetLastModificationTimeInMillisSince1970UTC(fullPath);
                time += LocalTime() - GmtTime();
            }
            catch(thr:IOException)
            {
                WfLog.Warn("UXT", "Get file modification time exception: " + thr.message);
                time = 0L;
            }

            return time;
        }

        /**
         * Returns true when the trimmed message equals the file name or ends with "success" in any
         * case. For example, "  Upload SUCCESS " becomes "Upload SUCCESS", which ends with
         * "success" once lowercased.
         */
        private fun FileUploadSucceeded(uploadFileName : String?, uploadResultMessage : String) : Boolean
        {
            val trimmedResultMessage = uploadResultMessage.trim { it <= ' ' }
            Log.d("WfUxtFileUploader", "FileUploadSucceeded() trimmedResultMessage = $trimmedResultMessage  uploadFileName = $uploadFileName")

            var result = false
            //accepts either the file name itself or a status message ending with "success"
            if (trimmedResultMessage == uploadFileName) {
                result = true
            } else {
                if (trimmedResultMessage.lowercase(Locale.getDefault()).endsWith("success")) {
                    result = true
                }
            }

            return result
        }

        /**
         * True only when the trimmed message contains both the trimmed file name and "File
         * missing". A null file name throws at the !!.
         */
        private fun FileUploadFailedDueToFileMissing(uploadFileName : String?, uploadResultMessage : String) : Boolean
        {

            //first trim all results in comparison
            var trimmedResultMessage : String = uploadResultMessage.trim { it <= ' ' };
            var trimmedUploadFileName : String = uploadFileName!!.trim { it <= ' ' };

            var containsFileName : Boolean = trimmedResultMessage.contains(trimmedUploadFileName);
            var containsFileMissing : Boolean =	 trimmedResultMessage.contains("File missing");
            var res : Boolean = (containsFileName && containsFileMissing);
            var msg : String =	"Failed to Upload File - File Missing,file name= " + uploadFileName + ",uploadResultMessage=" + uploadResultMessage + ", sameFile=" + containsFileName + ",fileMissing=" + containsFileMissing;
            WfLog.Debug("UXT", msg);

            return res;

        }

        /**
         * Returns "" for null. A name containing the fixed marker is cut to start at the marker,
         * and also limited to 16 characters when removePrefixAndSuffix is true. Other names of 30
         * or more characters give their characters at indices 14 through 29, which is 16
         * characters; shorter names come back unchanged.
         */
        fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true): String {
            if (filename == null)
                return ""
            return if (filename.contains("2023") && removePrefixAndSuffix)
                filename.replaceBefore("2023", "").take(16)
            else if (filename.contains("2023"))
                filename.replaceBefore("2023", "")
            else if (filename.length >= 30)
                filename.substring(14..29)
            else
                filename
        }
    }
}

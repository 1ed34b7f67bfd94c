/*
 * Tracks which access points, keyed by BSSID, have already been reported to the server, and
 * mirrors that set into a WfReportedApDb. The same record objects live in two views: a map for
 * lookup by BSSID and a list treated as oldest-first, because new and refreshed records are
 * appended at its end and pruning removes from its front. Create runs Construct, which registers
 * for config changes, opens the file manager, reads the size limit and loads saved records.
 * UpdateReportedList inserts or refreshes records, then drops records older than the freshness
 * period and trims the oldest records beyond the size limit, while HasUnreportedApsInScan compares
 * the current AP list with the map. Every DB step opens the DB with the shared file manager and
 * closes it in a finally block.
 */
package srvr;

import com.bratenor.core.CoreFactory;
import com.bratenor.core.impl.ApMgrInternalItf;
import com.bratenor.cross.factories.logger.CrossDevException;
import com.bratenor.ext.util.base.BaseUtilExt;
import com.bratenor.file.FileGlobals;
import com.bratenor.file.FileMgrItf;
import com.bratenor.lang.thrd.CriticalLocker;
import com.bratenor.lang.util.WfHashMapIterator;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.types.Bssid;
import com.bratenor.types.core.AccessPointItf;

import com.bratenor.conf.WfConfigObserverItf;
import com.bratenor.conf.WfConfigValueItf;

import java.util.ArrayList;
import java.util.Map;

import wefi.cl.ApRes;
import wefi.cl.WeFiHesConv;

public class WfServerTalkerReportedAps implements WfServerTalkerReportedApsItf, WfServerTalkerReportedApsInternalItf, WfServerTalkerReportedApsSetterItf, WfConfigObserverItf
{
    private static final String NODE_PATH_TRAFFIC_REDUCTION_REPORTED_APS = "/wefi/runtime/traffic_reduction/reportedAps";
    private static final String VAL_NAME_MAX_REPORTED_APS = "max_reported_aps";
    private static final int REPORTED_APS_MAX_SIZE_DEFAULT = 2000;

    /**
     * Upper bound on the number of records kept, read from config with a default of 2000.
     */
    private int mMaxReportedAps;
    /**
     * Age window used for pruning; -1 turns age pruning off. It is 0 until SetTplgyFreshPeriodMins
     * is called, and with 0 only records stamped exactly at the current time survive a prune.
     */
    private long mTplgyFreshPeriodMins;
    /**
     * Holds the same record instances as mReportedApsByTime; RemoveFromArray matches by reference,
     * so the two views must never hold copies of each other's records.
     */
    private Map<Bssid, WfReportedApRecord> mReportedApsByBssid;
    private ArrayList<WfReportedApRecord> mReportedApsByTime;
    /**
     * May stay null if WfReportedApDb.create returns null; most DB steps are skipped in that case
     * and only the in-memory views are kept.
     */
    private WfReportedApDb mDb;
    private ApMgrInternalItf mApMgr;
    /**
     * Lock supplied by the caller; in this class it is taken by the config callbacks and by
     * CleanAllReportedAps.
     */
    private CriticalLocker mLocker;
    private FileMgrItf mFileMgr;

    private static final String mModule = "ServerTalkerSql";

    /**
     * The constructor is private, so creating an instance through this method is what makes
     * Construct run.
     */
    public static WfServerTalkerReportedAps Create(ApMgrInternalItf apMgr, CriticalLocker globalLocker){
        WfServerTalkerReportedAps item = new WfServerTalkerReportedAps(apMgr, globalLocker);
        item.Construct();
        return item;
    }

    /**
     * Each setup step logs its own failure as a crash report and lets the rest continue. The size
     * limit is read before the records are loaded.
     */
    private void Construct(){
        try
        {
            CoreFactory.GetConfig().AddObserver(NODE_PATH_TRAFFIC_REDUCTION_REPORTED_APS, this);
        }
        catch (Throwable t)
        {
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to add reported aps to config observer", t, "");
        }
        mFileMgr = FileGlobals.GetFactory().CreateFileMgr();
        try
        {
            // the manager stays open: the DB's existence checks and cleanup go through it
            mFileMgr.Open();
        }
        catch (Throwable t)
        {
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to open the file manager", t, "");
        }
        SetMaxReportedAps();
        LoadReportedAps();
    }

    private WfServerTalkerReportedAps(ApMgrInternalItf apMgr, CriticalLocker globalLocker)
    {
        mApMgr = apMgr;
        mLocker = globalLocker;
    }

    /**
     * Both views start out empty so that a failed load still leaves usable collections. The map is
     * then rebuilt from the list; if the DB holds two records for one BSSID, both stay in the list
     * but the map keeps the later one.
     */
    private void LoadReportedAps(){
        mReportedApsByTime = new ArrayList<WfReportedApRecord>();
        mReportedApsByBssid = BaseUtilExt.createMap();
        try
        {
            mDb = WfReportedApDb.create(CoreFactory.GetWeFiRootDir());
            if (mDb != null) {
                mDb.openForUpdate(mFileMgr);
                mReportedApsByTime = mDb.getRecordsList();
                if (mReportedApsByTime == null)
                {
                    mReportedApsByTime = new ArrayList<WfReportedApRecord>();
                }
                mReportedApsByBssid = BaseUtilExt.createMap();
                int recNum = mReportedApsByTime.size();
                for (int r = 0; r < recNum; ++r) {
                    WfReportedApRecord rec = mReportedApsByTime.get(r);
                    Bssid bssid = rec.getBssid();
                    mReportedApsByBssid.put(bssid, rec);
                }
            }
        }
        catch (Throwable t)
        {
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to load reported aps", t, "");
        }
        finally {
            if (mDb != null){
                mDb.close();
            }
        }
    }

    /**
     * A null list counts as empty. All AP updates share one DB transaction, and
     * setTransactionSuccessful is reached only if every update returned without throwing; an
     * exception stops the remaining APs. Pruning, trimming and logging run afterwards even when
     * the transaction failed.
     */
    @Override
    public void UpdateReportedList(ArrayList<ApRes> apList, long curTime)
    {
        int count = (apList != null) ? apList.size() : 0;

        try{
            if (mDb != null){
                mDb.openForUpdate(mFileMgr);
                mDb.beginTransaction();
            }
            for (int i = 0; i < count; ++i)
            {
                ApRes apRes = apList.get(i);
                UpdateReportedAp(apRes, curTime);
            }
            if (mDb != null){
                mDb.setTransactionSuccessful();
            }
        }
        catch (Throwable t){
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SQL Transaction Failed", t, "");
        }
        finally {
            if (mDb != null){
                try
                {
                    mDb.endTransaction();
                }
                catch (Throwable t)
                {
                    WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SQL Failed to end transmision", t, "");
                }
                mDb.close();
            }
        }

        // Age pruning runs before size trimming, so the size limit counts only records that are
        // still fresh.
        RemoveOldReportedAps(curTime);
        CheckSizeLimit();
        LogAllReportedAps();
    }

    /**
     * Removes the oldest records from the front of the list, the map and the DB until the count is
     * within the limit. For example, 2005 records with a limit of 2000 gives count 5, so five
     * records go; with count zero or negative the loop does nothing, but the DB is still opened
     * and a transaction is begun and ended.
     */
    private void CheckSizeLimit(){
        int count, currentSize;
        currentSize = mReportedApsByTime.size();
        count = currentSize - mMaxReportedAps;
        try{
            if (mDb != null){
                mDb.openForUpdate(mFileMgr);
                mDb.beginTransaction();
            }
            for (int i = 0; i < count; ++i)
            {
                WfReportedApRecord record = mReportedApsByTime.remove(0);
                Bssid bssid = record.getBssid();
                mReportedApsByBssid.remove(bssid);
                if (mDb != null)
                    mDb.remove(record);
            }
            if (mDb != null)
                mDb.setTransactionSuccessful();
        }
        catch (Throwable t){
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SQL Failed to remove old reported ap (clean if size big)", t, "Remove by time");
        }
        finally {
            if (mDb != null){
                try {
                    mDb.endTransaction();
                }
                catch (Throwable t)
                {
                    WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SQL Failed to end transaction", t, "");
                }
                mDb.close();
            }
        }
    }

    /**
     * Finds the first record whose time is not older than the cutoff and removes everything in
     * front of it from memory; the DB is then pruned separately by the same cutoff. For example,
     * with a 60-minute period and curTime 10,000,000 the cutoff is 6,400,000, and records stamped
     * earlier are dropped.
     */
    private void RemoveOldReportedAps(long curTime)
    {
        if (mTplgyFreshPeriodMins == -1)
        {
            return;
        }
        int size = mReportedApsByTime.size();
        long oldTimeStamp = getOldestTimeStamp(curTime);
        int index = 0;
        for (; index < size; ++index)
        {
            WfReportedApRecord record = mReportedApsByTime.get(index);
            long timeStamp = record.getTimeStamp();
            if (timeStamp >= oldTimeStamp)
            {
                break;
            }
        }
        // When no record is fresh, both views are cleared at once instead of being removed one by
        // one.
        if (index == size) // all records are old
        {
            mReportedApsByTime.clear();
            mReportedApsByBssid.clear();
        }
        else
        {
            for (int i = 0; i < index; ++i)
            {
                WfReportedApRecord record = mReportedApsByTime.remove(0);
                Bssid bssid = record.getBssid();
                mReportedApsByBssid.remove(bssid);
            }
        }

        if (mDb != null)
        {
            try
            {
                mDb.openForUpdate(mFileMgr);
                mDb.removeOldTimeStamp(oldTimeStamp);
            }
            catch (Throwable t)
            {
                WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SQL Failed to remove old reported ap", t, "Remove by time");
            }
            finally
            {
                mDb.close();
            }
        }
    }

    /**
     * Linear search by reference, not equals. If the record is missing from the list, a crash
     * report is logged and false tells the caller to skip the refresh.
     */
    private boolean RemoveFromArray(WfReportedApRecord record)
    {
        boolean foundInArray;
        int size = mReportedApsByTime.size();
        int i = 0;
        for (; i < size; ++i)
        {
            WfReportedApRecord recordInArray = mReportedApsByTime.get(i);
            if (record == recordInArray)
            {
                break;
            }
        }
        foundInArray = (i < size);

        if (foundInArray)
        {
            mReportedApsByTime.remove(i);
        }
        else
        {
            CrossDevException exc = new CrossDevException("Record in the hash not in array");
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Record in the hash not in array", exc, "");
        }
        return foundInArray;
    }

    /**
     * The minutes are multiplied by 60 and 1000, so curTime and record times must be in
     * milliseconds.
     */
    private long getOldestTimeStamp(long curTime)
    {
        return curTime - mTplgyFreshPeriodMins * 60 * 1000;
    }

    /**
     * The BSSID from the scan result is converted before lookup; a known BSSID is refreshed and an
     * unknown one is added.
     */
    private void UpdateReportedAp(ApRes apRes, long timeStamp) throws Exception
    {
        Bssid bssid = WeFiHesConv.HessianToBssid(apRes.getScanRes().getBssid());
        WfReportedApRecord record = mReportedApsByBssid.get(bssid);
        if (record == null)
            UpdateNewAp(bssid, timeStamp);
        else
            UpdateExistsAp(record, timeStamp);
    }

    /**
     * The record goes to the DB before it goes into memory, so if the DB add throws, memory is
     * left unchanged and the exception ends the caller's loop.
     */
    private void UpdateNewAp(Bssid bssid, long timeStamp) throws Exception
    {
        WfReportedApRecord record = WfReportedApRecord.Create();
        record.setBssid(bssid);
        record.setTimeStamp(timeStamp);
        if (mDb != null)
            mDb.add(record);
        mReportedApsByBssid.put(bssid, record);
        mReportedApsByTime.add(record);
        if (WfLog.mLevel >= 4)
        {
            String bssidStr = bssid.toString();
            WfLog.Debug(mModule, "Set new reported ap: bssid = " + bssidStr + ", new time = " + timeStamp);
        }
    }

    /**
     * The record is moved to the end of the list so the list stays ordered by last report time.
     * The old time is logged before setTimeStamp overwrites it.
     */
    private void UpdateExistsAp(WfReportedApRecord record, long timeStamp) throws Exception
    {
        if (RemoveFromArray(record))
        {
            if (WfLog.mLevel >= 5)
            {
                String bssidStr = record.getBssid().toString();
                long oldTimeStamp = record.getTimeStamp();
                WfLog.Noise(mModule, "Set reported ap timeStamp: bssid = " + bssidStr + ", old time = " + oldTimeStamp + ", new time = " + timeStamp);
            }
            record.setTimeStamp(timeStamp);
            mReportedApsByTime.add(record);
            if (mDb != null)
                mDb.changeTimeStamp(record);
        }
    }

    /**
     * Includes shadowed access points and stops at the first one missing from the map; an empty AP
     * list gives false.
     */
    @Override
    public boolean HasUnreportedApsInScan()
    {
        ArrayList<AccessPointItf> apList = mApMgr.GetAccessPointsIncludingShadowed();
        int count = apList.size();
        boolean hasUnreported = false;

        for (int i = 0; i < count; ++i)
        {
            AccessPointItf ap = apList.get(i);
            if (!IsReported(ap))
            {
                hasUnreported = true;
                break;
            }
        }
        return hasUnreported;
    }

    /**
     * Only presence in the map counts; the record's age is not checked here.
     */
    private boolean IsReported(AccessPointItf ap)
    {
        Bssid bssid = ap.GetBssid();
        WfReportedApRecord record = mReportedApsByBssid.get(bssid);
        boolean isContain = (record != null);

        if (!isContain  && WfLog.mLevel >= 4)
        {
            String bssidStr = bssid.toString();
            WfLog.Debug(mModule, "Found unreported ap: bssid = " + bssidStr);
        }
        return isContain;
    }

    /**
     * Takes effect on the next prune in UpdateReportedList; -1 disables age pruning.
     */
    @Override
    public void SetTplgyFreshPeriodMins(long tplgyFreshPeriodMins)
    {
        mTplgyFreshPeriodMins = tplgyFreshPeriodMins;
        WfLog.Debug(mModule, "Reported Aps params: TplgyFreshPeriodMins = " + mTplgyFreshPeriodMins);
    }

    /**
     * Ignores the path and value given and re-reads the limit from the config node under the
     * shared lock.
     */
    @Override
    public void WfConfig_OnValueCreated(String fullPath, WfConfigValueItf value)
    {
        synchronized (mLocker)
        {
            SetMaxReportedAps();
        }
    }

    @Override
    public void WfConfig_OnValueChanged(String fullPath, WfConfigValueItf oldValue, WfConfigValueItf newValue)
    {
        synchronized (mLocker)
        {
            SetMaxReportedAps();
        }
    }

    /**
     * A removed value is ignored, so the last limit read stays in force.
     */
    @Override
     public void WfConfig_OnValueRemoved(String fullPath, WfConfigValueItf oldValue)
     {}

    /**
     * Fresh collections replace the old ones instead of clearing them, and then every DB record is
     * deleted, all under the shared lock.
     */
    @Override
    public void CleanAllReportedAps()
    {
        synchronized (mLocker)
        {
            mReportedApsByBssid = BaseUtilExt.createMap();
            mReportedApsByTime = new ArrayList<WfReportedApRecord>();
            try
            {
                mDb.openForUpdate(mFileMgr);
                mDb.removeAll();
                WfLog.Warn(mModule, "Removed all Reported Aps");
            }
            catch (Throwable t)
            {
                WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to remove all Reported APs from DB", t, "");
            }
            finally
            {
                if (mDb != null)
                    mDb.close();
            }
        }
    }

    /**
     * Falls back to 2000 when the config node has no max_reported_aps value.
     */
    private void SetMaxReportedAps()
    {
        mMaxReportedAps = CoreFactory.GetConfig().GetInt32(NODE_PATH_TRAFFIC_REDUCTION_REPORTED_APS, VAL_NAME_MAX_REPORTED_APS, REPORTED_APS_MAX_SIZE_DEFAULT);
        WfLog.Debug(mModule, "Reported Aps params: MaxReportedAps = " + mMaxReportedAps);
    }

    /**
     * Runs only at log level 5 or higher. It logs the list, the map and a fresh read of the DB, so
     * any difference between memory and storage shows up in the output.
     */
    private void LogAllReportedAps(){
        if (WfLog.mLevel < 5)
            return;
        TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
        LogAllReportedApsInMemoryByTime(timeFactory);
        LogAllReportedApsInMemoryByBssid(timeFactory);
        LogAllReportedApsInFileSystem(timeFactory);
    }

    private void LogAllReportedApsInMemoryByTime(TimeFactoryItf timeFactory){
        WfLog.Noise(mModule, "Reported To Server:   Reported APs in memory by time:");
        int nRecs = mReportedApsByTime.size();

        for (int n = 0; n < nRecs; ++n){
            WfReportedApRecord rec = mReportedApsByTime.get(n);
            LogRecord(timeFactory, rec);
        }
    }

    private void LogAllReportedApsInMemoryByBssid(TimeFactoryItf timeFactory){
        WfLog.Noise(mModule, "Reported To Server:   Reported APs in memory by bssid:");
        WfHashMapIterator<Bssid, WfReportedApRecord> iterator = new WfHashMapIterator<Bssid, WfReportedApRecord>(mReportedApsByBssid);

        while (iterator.hasNext())
        {
            WfReportedApRecord rec = iterator.next().getValue();
            LogRecord(timeFactory, rec);
        }
   }

    /**
     * Reads the DB again rather than trusting memory, and closes it in finally even if the read
     * fails.
     */
    private void LogAllReportedApsInFileSystem(TimeFactoryItf timeFactory){
        WfLog.Noise(mModule, "Reported To Server:   Reported APs in Files:");
        try
        {
            if (mDb != null)
            {
                mDb.openForUpdate(mFileMgr);
                ArrayList<WfReportedApRecord> apsList = mDb.getRecordsList();
                if (apsList != null) {
                    int itemNum = apsList.size();
                    for (int item = 0; item < itemNum; ++item) {
                        WfReportedApRecord rec = apsList.get(item);
                        LogRecord(timeFactory, rec);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to log reported aps in file system", t, "");
        }
        finally {
            if (mDb != null){
                mDb.close();
            }
        }
    }

    /**
     * Writes one record as its BSSID and its time formatted by the time factory.
     */
    private void LogRecord(TimeFactoryItf timeFactory, WfReportedApRecord rec){
        String bssidStr = rec.getBssid().toString();
        String timeStr = timeFactory.TimeString(rec.getTimeStamp());
        WfLog.Noise(mModule, "Reported To Server:      " + bssidStr + "   " + timeStr);
    }
}

/*
 * Keeps a SQLite table of access points, one row per BSSID with an integer time stamp, in a
 * reportedAps.bin file under a given directory. create only fixes the file path. openForUpdate
 * must then open or create the database before any query, insert, update, delete or transaction
 * call, because those calls dereference the handle with !!. close releases the handle so that
 * openForUpdate can run again.
 */
package srvr

import com.bratenor.ext.util.base.BaseUtilExt
import com.bratenor.file.FileMgrItf
import com.bratenor.file.WeFiFileUtils
import com.bratenor.logger.TCrashReportType
import com.bratenor.logger.WfLog
import com.bratenor.sqlite.WfSqliteCursorItf
import com.bratenor.sqlite.WfSqliteDbItf
import com.bratenor.sqlite.WfSqliteGlobals
import com.bratenor.sqlite.WfSqliteValue
import com.bratenor.types.Bssid
import com.bratenor.util.infra.TextUtil
import com.bratenor.lang.lang.WfStringUtils
import com.bratenor.util.lang.xcpt.WfException

class WfReportedApDb private constructor() {
    companion object {
        private const val mModule = "SrvrTlkr"

        private const val TBL_REPORTED_APS = "reportedAps"
        private const val COL_BSSID = "bssid"
        private const val COL_TIME_STAMP = "time_stamp"

        private const val UNREPORTED_APS_FILE = "reportedAps.bin"

        @JvmStatic
        fun create(dir: String): WfReportedApDb? {
            return try {
                val reportedAps = WfReportedApDb()
                reportedAps.construct(dir)
                reportedAps
            } catch (t: Throwable) {
                WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to create WfReportedApDb instance", t, "")
                null
            }
        }

        /**
         * Closes quietly: a null or already closed handle is skipped and any exception from Close
         * is swallowed, so cleanup paths never throw.
         */
        private fun close(db: WfSqliteDbItf?) {
            try {
                if ((null != db) && db.IsOpen()) {
                    db.Close()
                }
            } catch (ex: Exception) {
                // no exception due to close
            }
        }

        /**
         * Builds CREATE TABLE reportedAps ( bssid TEXT PRIMARY KEY,time_stamp INTEGER NOT NULL);
         * the primary key allows one row per BSSID, and fromCursorToRecord relies on this column
         * order.
         */
        private fun createTableSql(): String {
            val sb = StringBuilder()
            sb.append("CREATE TABLE ").append(TBL_REPORTED_APS).append(" ( ")
            sb.append("").append(COL_BSSID).append(" TEXT PRIMARY KEY")
            sb.append(",").append(COL_TIME_STAMP).append(" INTEGER NOT NULL")
            sb.append(");")
            return sb.toString()
        }

    }

    private var mReportedApsFilename: String? = null
    /**
     * Null until openForUpdate succeeds, and null again after close.
     */
    private var mDb: WfSqliteDbItf? = null

    private fun construct(dir: String) {
        mReportedApsFilename = buildUnreportedApsFile(dir)
    }

    private fun buildUnreportedApsFile(rootDir: String): String {
        val nrmPath: String = WeFiFileUtils.NormalizeDir(rootDir)
        // The normalized directory and the file name are joined without adding a separator here.
        return "$nrmPath$UNREPORTED_APS_FILE"
    }

    fun openForUpdate(fileMgr: FileMgrItf) {
        // A second open without close is rejected, so an existing handle is never overwritten.
        if (isOpen) {
            throw IllegalStateException("File already open")
        }
        doOpenForUpdate(fileMgr)
    }

    private fun doOpenForUpdate(fileMgr: FileMgrItf) {
        val factory = WfSqliteGlobals.GetFactory() ?: throw IllegalStateException(javaClass.simpleName + ": SQLite factory was not set")
        val dbFilename = mReportedApsFilename
        // The existence check comes before the open call, so a file that the open call creates
        // still counts as new and receives the table; mDb is set only after that step succeeds.
        val exists = fileMgr.FileExists(dbFilename)
        var db = factory.OpenOrCreateWriteable(dbFilename)
        if (!exists) {
            createAllTabelsOrThrow(db, fileMgr)
        }
        mDb = db
    }

    fun close() {
        mDb?.let {
            Companion.close(it)
            mDb = null
        }
    }

    fun getRecordsList(): ArrayList<WfReportedApRecord> {
        val records = ArrayList<WfReportedApRecord>()

        val groupBy = WfStringUtils.NullString()
        val having = WfStringUtils.NullString()
        val orderBy = COL_TIME_STAMP
        // With no projection the cursor returns columns in table creation order, which
        // fromCursorToRecord reads by index 0 and 1.
        val columns: Array<String>? = null // WILL BRING ALL COLUMN IN ORDER OF CHEATETABLe creation
        val where = WfStringUtils.NullString()

        // Rows come back ordered by time_stamp, so the oldest entries come first.
        val cursor = mDb!!.Query(TBL_REPORTED_APS, columns/*projection*/,
                where/*selection*/, having, /*having*/
                orderBy, groupBy /*groupBy*/)
        while (cursor.MoveToNext()) {
            records.add(fromCursorToRecord(cursor))
        }
        return records
    }

    fun changeTimeStamp(record: WfReportedApRecord) {
        // Matches the row through the bound placeholder bssid=? and rewrites only its time stamp;
        // a BSSID with no row changes nothing.
        val whereClause = createSingleWhereClause(COL_BSSID)
        val whereArgs = createSingleWhereArgs(record.bssid)

        // Values ToUpdate
        val values = BaseUtilExt.createMap<String, WfSqliteValue>()
        val valTimeStamp = WfSqliteValue.CreateInteger(record.timeStamp)
        values[COL_TIME_STAMP] = valTimeStamp

        mDb!!.DoUpdate(TBL_REPORTED_APS /*table*/, values, whereClause, whereArgs)
    }

    fun add(record: WfReportedApRecord) {
        val values = BaseUtilExt.createMap<String, WfSqliteValue>()

        val vBssid = WfSqliteValue.CreateText(record.bssid.toString())
        val vTs = WfSqliteValue.CreateInteger(record.timeStamp)
        values[COL_BSSID] = vBssid
        values[COL_TIME_STAMP] = vTs

        // A BSSID already in the table breaks the primary key, so existing rows must be changed
        // through changeTimeStamp.
        mDb!!.Insert(TBL_REPORTED_APS, values)
    }

    fun removeOldTimeStamp(oldTimeStamp: Long) {
        // Deletes rows strictly older than the cutoff: for 1000 the clause is time_stamp<1000, so
        // a row stamped exactly 1000 stays.
        val where = getWhereClause(COL_TIME_STAMP, "<", oldTimeStamp.toString())
        mDb!!.Delete(TBL_REPORTED_APS, where)
    }

    fun remove(record: WfReportedApRecord) {
        // The BSSID text goes through TextUtil.convertToQuotedString before it is placed after
        // bssid=, and the time stamp plays no part in the match.
        val where = getWhereClause(COL_BSSID, "=", record.bssid.toString(), true)
        mDb!!.Delete(TBL_REPORTED_APS, where)
    }

    fun removeAll() {
        val where = WfStringUtils.NullString()
        mDb!!.Delete(TBL_REPORTED_APS, where)
    }


    /**
     * Callers pair this with setTransactionSuccessful and endTransaction on the same open handle;
     * all three throw a NullPointerException if the database is not open.
     */
    fun beginTransaction() {
        mDb!!.BeginTransaction()
    }


    fun setTransactionSuccessful() {
        mDb!!.SetTransactionSuccessful()
    }

    fun endTransaction() {
        mDb!!.EndTransaction()
    }

    private val isOpen: Boolean
        /**
         * Reports false when there is no handle or when IsOpen throws, so a broken handle counts
         * as closed.
         */
        private get() {
            try {
                if ((null != mDb)) {
                    if (mDb!!.IsOpen()) {
                        return true
                    }
                }
            } catch (ex: Exception) {
            }
            return false
        }

    private fun createSingleWhereClause(col: String): String {
        val sb = StringBuilder()
        sb.append(col).append("=?")
        return sb.toString()
    }

    private fun createSingleWhereArgs(bssid: Bssid): ArrayList<String> {
        val where = ArrayList<String>(0)
        where.add(bssid.toString())
        return where
    }

    /**
     * Joins col, cmp and value with no spaces; addQuotes passes the value through
     * TextUtil.convertToQuotedString for text columns, while numbers go in as they are.
     */
    private fun getWhereClause(col: String, cmp: String, value: String, addQuotes: Boolean = false): String {
        val sb = StringBuilder()
        sb.append(col).append(cmp)
        if (addQuotes) {
            sb.append(TextUtil.convertToQuotedString(value))
        } else {
            sb.append(value)
        }
        return sb.toString()
    }

    private fun fromCursorToRecord(cursor: WfSqliteCursorItf): WfReportedApRecord {
        val ret = WfReportedApRecord.Create()
        val bssid = Bssid.FromString(col2String(cursor, 0))
        val timestamp = cursor.GetInt64(1)
        ret.bssid = bssid
        ret.timeStamp = timestamp
        return ret
    }


    private fun col2String(cursor: WfSqliteCursorItf, columnIndex: Int): String {
        val str = cursor.GetString(columnIndex)
        return str ?: ""
    }


    ////////////////////////////////
    // TABLE CREATION
    ////////////////////////////////

    @Throws(WfException::class)
    private fun createAllTabelsOrThrow(db: WfSqliteDbItf, fileMgr: FileMgrItf) {
        // On any failure the new database is closed and its file deleted, so the next
        // openForUpdate starts again from an empty file; the error is then logged and rethrown as
        // WfException.
        try {
            createAllTables(db)
            return
        } catch (ex: Throwable) {
            close(db)
            fileMgr.DeleteFile(mReportedApsFilename)
            WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "SrvrTlkr", ex, ": DoOpenForUpdate")
            throw WfException(javaClass.simpleName + ": Failed to create table: " + ex.toString())
        }
    }

    private fun createAllTables(db: WfSqliteDbItf) {
        db.ExecSql(createTableSql())
    }
}

/*
 * Keeps per-application usage statistics: traffic byte totals, throughput figures held in a
 * ThroughputCalculator, foreground time, engagement counts and install, uninstall and upgrade
 * counters. These are written either into a byte buffer or into a UxtApp entity. Instances come
 * from Create, which also builds the calculator that the traffic, merge, logging and output paths
 * dereference with !!. Clone copies a record, and CloneForCategory copies one under a category's
 * id and name so that further apps can be folded in with mergeAppToExistCategory. serialize checks
 * the room left against a record size cached in the companion object on first use, then writes the
 * fields in a fixed order through helpers that share one write cursor.
 */
package uxt

import com.bratenor.behave.ThroughputCalculator
import com.bratenor.file.WfFileFormat
import com.bratenor.logger.WfLog
import com.bratenor.util.lang.lang.WfByteArray
import welbefen.database.entity.uxt.UxtApp
import java.io.IOException

/**
 * This class holds application UXT statistics.
 */
class WfUxtApp {

    /**
     * Set only by the constructors; may be null when Create is given null, in which case toUxtApp
     * substitutes an empty string.
     */
    var appName: String? = null
        private set
    /**
     * Sole identity of the record: equals and hashCode compare only this value, ignoring the name
     * and every statistic.
     */
    private var mAppIdHash: Int = 0

    /**
     * Used only by createForTest, which fills the fields directly and does not call construct.
     */
    private constructor() {
        appName = ""
    }

    private constructor(appIdHash: Int, appName: String?) {
        mAppIdHash = appIdHash
        this.appName = appName

    }

    /**
     * Running byte totals built from per-sample deltas in onTraffic and from sums in
     * mergeAppToExistCategory.
     */
    var rx: Long = 0
        private set
    var tx: Long = 0
        private set
    var throughput: ThroughputCalculator? = null
        private set
    /**
     * Milliseconds accumulated across foreground periods; converted to seconds only when output.
     */
    private var mTotalForgroundMilli: Long = 0
    /**
     * Start timestamp of the current foreground period, or 0 when none is open; OnSentToBackground
     * adds time only while it is positive.
     */
    private var mForegroundStart: Long = 0
    private var mInstalls: Int = 0
    private var mUninstalls: Int = 0
    private var mUpgrades: Int = 0
    private var mNumEngagements: Int = 0
    /**
     * A second, independent foreground-time and engagement track that follows the same start,
     * accumulate and reset rules as the fields above.
     */
    private var mForegroundTotalMilliApi: Long = 0
    private var mForegroundStartApi: Long = 0
    private var mNumEngagementsApi: Int = 0

    /**
     * Must run before any method that dereferences throughput; Create calls it right after the
     * constructor.
     */
    private fun construct() {
       throughput = ThroughputCalculator.Create("UxtApp")
    }

    /**
     * Adds a traffic sample to the throughput statistics and to the rx/tx totals.
     * @param currTime
     * @param currRx
     * @param currTx
     * @param prevTime
     * @param prevRx
     * @param prevTx
     */
     fun onTraffic(
        currTime: Long,
        currRx: Long,
        currTx: Long, prevTime: Long, prevRx: Long, prevTx: Long
    ) {
        // The calculator is updated before the totals so both see the same sample pair.
        throughput!!.SetThroughput(currTime, currRx, currTx, prevTime, prevRx, prevTx)


        // Adds only the delta: for example, currRx 1500 and prevRx 1000 add 500 bytes to rx.
        rx += currRx - prevRx
        tx += currTx - prevTx
        WfLog.Noise(
            module, "WfUxtApp.OnTraffic." +
                    "app=" + mAppIdHash + ",rx=" + rx + ",tx=" + tx
        )
    }

     @Throws(IOException::class)
    fun serialize(buf: ByteArray, offset: Int, size: Int): Int {
        // Fills the companion's cached record size on the first call; the check below reads that
        // cache directly.
        SerializationSize()
        // Throws when fewer than the cached record size plus the name's UTF-8 bytes remains
        // between offset and size; the buffer is left untouched in that case.
        val nameLen = appName?.toByteArray(Charsets.UTF_8)?.size ?: 0
        // The cached size was measured with an empty name, so the name's bytes are added: for
        // instance, were the cached size 60 and the name three ASCII characters, at least 63 bytes
        // must lie between offset and size.
        if (size - offset < mSerializationSize + nameLen) {
            throw IOException(this.javaClass.simpleName + ": Serialization buffer is too small")
        }
        return serializeWithoutCheckingSize(buf, offset, size)
    }

    /**
     * Write cursor shared by the Serialize* helpers; each helper advances it past what it wrote,
     * so calls on the same instance must not interleave.
     */
    private var mOffset: Int = 0

    private fun serializeWithoutCheckingSize(buf: ByteArray, offset: Int, size: Int): Int {
        // Resets the cursor so the difference returned at the end is the number of bytes written
        // for this record.
        mOffset = offset

        var avgRx = throughput!!.WAvgRxThrpt().toInt()
        var avgTx = throughput!!.WAvgTxThrpt().toInt()
        val maxRx = throughput!!.MaxRxThrpt().toInt()
        val maxTx = throughput!!.MaxTxThrpt().toInt()

        // In partial collection mode each average becomes the byte-weighted sum divided by total
        // bytes. For example, category sum 16000 over rx 400 gives avgRx 40; with zero bytes the
        // average stays 0.
        if (WfUxtUtils.IsPartialDataCollection()) {
            avgRx = 0
            avgTx = 0
            if (rx != 0L) //check division by zero
                avgRx = (throughput!!.SumAppCatAvgRxThrpt() / rx).toInt()
            if (tx != 0L) //check division by zero
                avgTx = (throughput!!.SumAppCatAvgTxThrpt() / tx).toInt()
            WfLog.Debug(
                module, "AppCat - SerialializeWithoutCheckingSize:" +
                        "mRx=" + rx + ", avgRx=" + avgRx +
                        ",mTx=" + tx + ", avgTx=" + avgTx
            )
        }

        // The field order here is the record layout; any change shifts every later field for
        // readers of the buffer.
        SerializeString(buf, appName)
        SerializeInt64(buf, rx)
        SerializeInt64(buf, tx)
        SerializeInt32(buf, avgRx)
        SerializeInt32(buf, avgTx)
        SerializeInt32(buf, maxRx)
        SerializeInt32(buf, maxTx)
        // Foreground time is written in seconds, not the milliseconds kept in memory.
        SerializeInt32(buf, WfUxtUtils.ConvertToSeconds(mTotalForgroundMilli))
        // Counters are clamped into one signed byte each by PositiveByte.
        SerializeInt8(buf, PositiveByte(mInstalls))
        SerializeInt8(buf, PositiveByte(mUninstalls))
        SerializeInt8(buf, PositiveByte(mUpgrades))
        SerializeInt32(buf, mNumEngagements)
        // Written as one byte; holds -1 until SetForegroundAlgorithmMethod is called.
        SerializeInt8(buf, sForegroundAlgorithmMethod.toByte())
        SerializeInt32(buf, WfUxtUtils.ConvertToSeconds(mForegroundTotalMilliApi))
        SerializeInt32(buf, mNumEngagementsApi)


        return (mOffset - offset)

    }

    /**
     * Builds the same values that serialize writes, in the same order. The throughput figures keep
     * the calculator's own type instead of being cut to Int, and a null name becomes an empty
     * string.
     */
    fun toUxtApp(): UxtApp {

        var avgRx = throughput!!.WAvgRxThrpt()
        var avgTx = throughput!!.WAvgTxThrpt()
        val maxRx = throughput!!.MaxRxThrpt()
        val maxTx = throughput!!.MaxTxThrpt()


        if (WfUxtUtils.IsPartialDataCollection()) {
            avgRx = 0
            avgTx = 0
            if (rx != 0L) //check division by zero
                avgRx = throughput!!.SumAppCatAvgRxThrpt() / rx
            if (tx != 0L) //check division by zero
                avgTx = throughput!!.SumAppCatAvgTxThrpt() / tx
            WfLog.Debug(
                module, "AppCat - SerialializeWithoutCheckingSize:" +
                        "mRx=" + rx + ", avgRx=" + avgRx +
                        ",mTx=" + tx + ", avgTx=" + avgTx
            )
        }



        val app = UxtApp(
            appName ?: "",
            rx,
            tx,
            avgRx,
            avgTx,
            maxRx,
            maxTx,
            WfUxtUtils.ConvertToSeconds(mTotalForgroundMilli),
            PositiveByte(mInstalls),
            PositiveByte(mUninstalls),
            PositiveByte(mUpgrades),
            mNumEngagements,
            sForegroundAlgorithmMethod.toByte(),
            WfUxtUtils.ConvertToSeconds(mForegroundTotalMilliApi),
            mNumEngagementsApi
        )

        return app

    }


    fun SetId(appIdHash: Int) {
        mAppIdHash = appIdHash
    }

    /**
     * Returns the id that equals and hashCode use; changing it with SetId while the object is
     * stored in a hash-based collection leaves it under its old hash.
     */
    fun GetId(): Int {
        return mAppIdHash
    }

    override fun hashCode(): Int {
        return 31 + mAppIdHash;
    }

    override fun equals(other: Any?): Boolean {

        return mAppIdHash == (other as? WfUxtApp ?: return false).mAppIdHash
    }

    /**
     * A new call overwrites any start still open, so the earlier period adds no time; engagement
     * only raises the count.
     */
    fun OnBroughtToForeground(timestamp: Long, engagement: Boolean) {
        mForegroundStart = timestamp
        if (engagement) {
            mNumEngagements++
        }
        WfLog.Debug(
            module,
            "OnBroughtToForeground: $mAppIdHash, engagement=$engagement, NumEngagements=$mNumEngagements"
        )

    }

    fun OnSentToBackground(timestamp: Long) {
        // Elapsed time counts only if a foreground start was recorded: start 10000 and timestamp
        // 25000 add 15000 ms.
        if (mForegroundStart > 0) {
            mTotalForgroundMilli += timestamp - mForegroundStart
        }
        WfLog.Debug(
            module,
            "OnSentToBackground: $mAppIdHash, TotalForegroundMilli=$mTotalForgroundMilli"
        )
        // Closing the period means a second background call without a new foreground call adds
        // nothing.
        mForegroundStart = 0
    }

    /**
     * Same rules as OnBroughtToForeground, applied to the separate Api fields.
     */
    fun OnBroughtToForegroundApi(timestamp: Long, engagement: Boolean) {
        mForegroundStartApi = timestamp
        if (engagement) {
            mNumEngagementsApi++
        }
        WfLog.Debug(
            module,
            ("OnBroughtToForegroundApi: " + mAppIdHash + ", engagement=" + engagement
                    + ", NumEngagementsApi=" + mNumEngagementsApi)
        )

    }

    /**
     * Same rules as OnSentToBackground, applied to the separate Api fields.
     */
    fun OnSentToBackgroundApi(timestamp: Long) {
        if (mForegroundStartApi > 0) {
            mForegroundTotalMilliApi += timestamp - mForegroundStartApi
        }
        WfLog.Debug(
            module,
            "OnSentToBackgroundApi: " + mAppIdHash + ", ForegroundTotalMilliApi=" + mForegroundTotalMilliApi
        )
        mForegroundStartApi = 0
    }

    fun OnInstalled() {
        mInstalls++
    }

    fun OnUninstalled() {
        mUninstalls++
    }

    fun OnUpgraded() {
        mUpgrades++
    }

    /**
     * Length is capped at 512. An IOException is passed on to the caller.
     */
    private fun SerializeString(buf: ByteArray, s: String?) {
        try {
            mOffset = WfFileFormat.SerializeUTF8InclSize(s, buf, mOffset, 512)
        } catch (e: IOException) {
            WfLog.Warn(module, "SerializeUTF8: buffer too small")
            throw e
        }

    }


    /**
     * Writes exactly one byte and advances the cursor by one; there is no bounds check beyond the
     * array's own.
     */
    private fun SerializeInt8(buf: ByteArray, value: Byte) {
        buf[mOffset++] = value
    }

    private fun SerializeInt32(buf: ByteArray, value: Int) {
        mOffset = WfFileFormat.SerializeInt32(value, buf, mOffset)
    }

    private fun SerializeInt64(buf: ByteArray, value: Long) {
        mOffset = WfFileFormat.SerializeInt64(value, buf, mOffset)
    }

    /**
     * Folds another app into this category record. Byte totals, the three event counters,
     * foreground milliseconds and engagements are summed, and peak throughput keeps the larger
     * value. Each app's average weighted by its bytes is added to the running sums that serialize
     * and toUxtApp divide by total bytes in partial mode.
     */
    fun mergeAppToExistCategory(uxtApp: WfUxtApp) {
        WfLog.Debug(module, "mergeAppToExistCategory - uxtApp: " + uxtApp.AppLog() )
        WfLog.Debug(module, "mergeAppToExistCategory - beforeMerge: " + AppLog() )

        rx += uxtApp.rx
        tx += uxtApp.tx
        mInstalls += uxtApp.mInstalls
        mUninstalls += uxtApp.mUninstalls
        mUpgrades += uxtApp.mUpgrades
        mTotalForgroundMilli += uxtApp.mTotalForgroundMilli
        mNumEngagements += uxtApp.mNumEngagements

        var thisMaxVal = throughput!!.MaxRxThrpt()
        val newMaxVal =uxtApp.throughput!!.MaxRxThrpt()
        if (newMaxVal > thisMaxVal)
            throughput!!.SetMaxRxThrpt(newMaxVal)
        thisMaxVal = throughput!!.MaxTxThrpt()
        val newMaxValTx =uxtApp.throughput!!.MaxTxThrpt()
        if (newMaxValTx > thisMaxVal)
            throughput!!.SetMaxTxThrpt(newMaxValTx)

        // Example: with sum 1000 from an app of rx 100, adding an app with rx 300 and average 50
        // gives 1000 + 15000 = 16000.
        var thisSumVal = throughput!!.SumAppCatAvgRxThrpt()
        val newSumVal = thisSumVal + uxtApp.rx * uxtApp.throughput!!.WAvgRxThrpt()
        throughput!!.SetSumAppCatAvgRxThrpt(newSumVal)
        thisSumVal = throughput!!.SumAppCatAvgTxThrpt()
        val newSumValTx = thisSumVal + uxtApp.tx * uxtApp.throughput!!.WAvgTxThrpt()
        throughput!!.SetSumAppCatAvgTxThrpt(newSumValTx)

        WfLog.Debug(module, "mergeAppToExistCategory - afterMerge: " + AppLog())

    }

    private fun AppLog(): String {

        var str = "App - " +
                mAppIdHash + "," + appName + ": rx=" + rx +
                ",tx=" + tx + ",mTotalForegroundMilli=" + mTotalForgroundMilli +
                ",mInstalls=" + mInstalls + ",mUninstalls=" + mUninstalls +
                ",mUpgrades=" + mUpgrades + ",mNumEngagements=" + mNumEngagements +
                ",MaxRxThrpt=" + throughput!!.MaxRxThrpt() +
                ",MaxTxThrpt=" + throughput!!.MaxTxThrpt() +
                ",WAvgRxThrpt=" + throughput!!.WAvgRxThrpt() +
                ",WAvgTxThrpt=" + throughput!!.WAvgTxThrpt() +
                ",SumAppCatAvgRxThrpt=" + throughput!!.SumAppCatAvgRxThrpt() +
                ",SumAppCatAvgTxThrpt=" + throughput!!.SumAppCatAvgTxThrpt() +
                ",mForegroundTotalMilliApi=" + mForegroundTotalMilliApi +
                ",mNumEngagementsApi=" + mNumEngagementsApi

        return str
    }

    companion object {
        private val module = "UXT"

        /**
         * Shared by all instances and filled once by SerializationSize; it holds the byte count of
         * a record with an empty name.
         */
        private var mSerializationSize: Int = 0
        /**
         * Written into every record as the algorithm byte; -1 until set.
         */
        private var sForegroundAlgorithmMethod = -1

        @JvmStatic
        fun Create(appIdHash: Int, appName: String?): WfUxtApp {

            val v: WfUxtApp = WfUxtApp(appIdHash, appName)
            v.construct()

            return v
        }

        @JvmStatic
        fun Clone(other: WfUxtApp?): WfUxtApp? {
            if (other == null)
                return null
            
            // Create builds a fresh calculator, which Copy then fills from the source's
            // calculator; every other field is copied one by one.
            val v: WfUxtApp = Create(other.mAppIdHash, other.appName)
            v.tx = other.tx
            v.rx = other.rx
            v.throughput!!.Copy(other.throughput)
            v.mTotalForgroundMilli = other.mTotalForgroundMilli
            v.mForegroundStart = other.mForegroundStart
            v.mInstalls = other.mInstalls
            v.mUninstalls = other.mUninstalls
            v.mUpgrades = other.mUpgrades
            v.mNumEngagements = other.mNumEngagements
            v.mForegroundTotalMilliApi = other.mForegroundTotalMilliApi
            v.mForegroundStartApi = other.mForegroundStartApi
            v.mNumEngagementsApi = other.mNumEngagementsApi
            return v
        }

        /**
         * Copies an app under the category's id and name. The weighted-average sums are seeded
         * with this app's bytes times its average, so later merges and partial-mode division give
         * a byte-weighted mean.
         */
        fun CloneForCategory(other: WfUxtApp?, catName: String, catHashId: Int): WfUxtApp? {
            if (other == null)
                return null
            val v: WfUxtApp = Create(catHashId, catName)
            v.tx = other.tx
            v.rx = other.rx
            v.throughput!!.Copy(other.throughput)
            v.mTotalForgroundMilli = other.mTotalForgroundMilli
            v.mForegroundStart = other.mForegroundStart
            v.mInstalls = other.mInstalls
            v.mUninstalls = other.mUninstalls
            v.mUpgrades = other.mUpgrades
            v.mNumEngagements = other.mNumEngagements

            // For example, rx 100 with average 10 seeds the Rx sum with 1000.
            v.throughput!!.SetSumAppCatAvgRxThrpt(v.rx * v.throughput!!.WAvgRxThrpt())
            v.throughput!!.SetSumAppCatAvgTxThrpt(v.tx * v.throughput!!.WAvgTxThrpt())
            v.mForegroundTotalMilliApi = other.mForegroundTotalMilliApi
            v.mForegroundStartApi = other.mForegroundStartApi
            v.mNumEngagementsApi = other.mNumEngagementsApi
            return v
        }

        fun createForTest(appIdHash: Int,
                          rx: Long,
                          tx: Long,
                          throughput: ThroughputCalculator?,
                          totalForegroundMilli: Long,
                          foregroundStart: Long,
                          installs: Int,
                          uninstalls: Int,
                          upgrades: Int,
                          numEngagements: Int) : WfUxtApp {


            // The throughput passed in is stored as is and construct is not called, so it may be
            // null; the Api fields stay 0.
            val v = WfUxtApp()
            v.mAppIdHash = appIdHash
            v.rx = rx
            v.tx = tx
            v.throughput = throughput
            v.mTotalForgroundMilli = totalForegroundMilli
            v.mForegroundStart = foregroundStart
            v.mInstalls = installs
            v.mUninstalls = uninstalls
            v.mUpgrades = upgrades
            v.mNumEngagements = numEngagements

            return v
        }


        /**
         * Measures the fixed record size by serializing a throwaway record with an empty name into
         * a 512-byte buffer and caching the bytes written.
         */
        private fun SerializationSize(): Int {

            // Zero means not yet measured; any measured record includes at least the fixed numeric
            // fields, so it is never zero afterwards.
            if (mSerializationSize == 0) {
                val app = WfUxtApp.Create(0, "")
                val len = 512
                val array = WfByteArray.Create(len)
                val ar = array.GetArray()
                mSerializationSize = app.serializeWithoutCheckingSize(ar, 0, array.GetLength())
            }
            return mSerializationSize
        }

        @JvmStatic
        fun SetForegroundAlgorithmMethod(method: Int){
            sForegroundAlgorithmMethod = method
        }

        /**
         * Clamps a counter into 0..127 so it fits one signed byte: -3 gives 0, 5 gives 5 and 200
         * gives 127.
         */
        private fun PositiveByte(intVal: Int): Byte {
            if (intVal < 0)
                return 0
            return if (intVal <= 0x7F) intVal.toByte() else 0x7F.toByte()
        }
    }
}

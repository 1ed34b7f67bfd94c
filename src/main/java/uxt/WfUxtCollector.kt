package uxt

import android.util.Log
import com.bratenor.time.TimeGlobals
import com.bratenor.time.WfTimerItf
import com.bratenor.time.WfTimerObserverItf
import com.bratenor.util.lang.lang.WfUnknownItf
import welbefen.database.entity.uxt.UxtDevice
import welbefen.database.entity.uxt.UxtDomains
import welbefen.database.entity.uxt.UxtEntity
import welbefen.database.entity.uxt.UxtExtraObjects
import welbefen.database.entity.uxt.UxtHeader
import welbefen.database.entity.uxt.UxtPixel
import welbefen.database.entity.uxt.UxtPixels
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.CRC32

/**
 * The device strings a UXT file carries: the header keeps their hashes (WfUxtUtils.Hash), the
 * device info map the strings themselves.
 */
data class WfUxtDeviceInfo(
    val ueid: String,
    /** The client's CNC, read as each file is made (the server gives it after the collector starts). */
    val cnc: () -> Int,
    val vendor: String,
    val model: String,
    val osVersion: String,
    val homeCarrier: String,
    val simOperatorId: String,
    val platform: Byte,
    val permsBitFlag: Long = 0,
    val supports5G: Boolean = false
)

/**
 * Collects UXT samples (custom counters, precise locations) into a pixel and, on each creation
 * interval or when CreateFile is called, writes them as a UXT file (format version 15, the one
 * uxtparse reads) into the upload folder, records the file in the Uxt and UxtUploadHistory tables
 * (status WAITING) and starts a new pixel. Networks, apps, events and domains are not collected
 * here, so their lists are written empty.
 */
class WfUxtCollector private constructor(
    private val mDir: String,
    private val mDevice: WfUxtDeviceInfo,
    private val mCollectPreciseLocations: Boolean,
    private val mPreciseLocationMinAccuracy: Int
) : WfTimerObserverItf {

    private val mLock = Any()
    private var mPixelStart = System.currentTimeMillis()
    private val mCounters = LinkedHashMap<WfUxtCustomCounter, WfUxtCustomCounter>()
    private val mLocations = ArrayList<WfUxtPreciseLocation>()
    private var mTimer: WfTimerItf? = null
    private var mIntervalMilli = 0
    @Volatile private var mUploader: WfUxtFileUploader? = null

    /**
     * The uploader of the files: each new file schedules an upload (ScheduleHourlyFileUpload),
     * and each creation interval starts a scheduled upload whose time has come.
     */
    fun SetUploader(uploader: WfUxtFileUploader?) {
        mUploader = uploader
    }

    /** Adds value to the counter of (apiKey, name), creating it at 0 first. */
    fun AddToCounter(apiKey: String, name: String, value: Long) {
        synchronized(mLock) {
            val key = WfUxtCustomCounter.Create(apiKey, name, 0)
            mCounters.getOrPut(key) { key }.Add(value)
        }
    }

    /** Ignored unless precise locations are collected. */
    fun AddPreciseLocation(location: WfUxtPreciseLocation) {
        if (!mCollectPreciseLocations) return
        synchronized(mLock) { mLocations.add(location) }
    }

    /** Creates a file every intervalMilli from now on, until Stop. */
    fun Start(intervalMilli: Int) {
        synchronized(mLock) {
            mIntervalMilli = intervalMilli
            mTimer?.Cancel()
            mTimer = TimeGlobals.GetFactory().CreateTimer()
            mTimer!!.Start(intervalMilli, this, null)
        }
    }

    fun Stop() {
        synchronized(mLock) {
            mTimer?.Cancel()
            mTimer = null
        }
    }

    override fun Timer_OnTime(context: WfUnknownItf?) {
        try {
            CreateFile()
            mUploader?.StartScheduledHourlyFileUploadIfTimeArrived()
        } finally {
            synchronized(mLock) {
                if (mTimer != null) { // a fired timer does not start again: each round takes a new one
                    mTimer = TimeGlobals.GetFactory().CreateTimer()
                    mTimer!!.Start(mIntervalMilli, this, null)
                }
            }
        }
    }

    /**
     * Closes the current pixel into a new UXT file.
     *
     * @return the file's full path, or null when it could not be written
     */
    fun CreateFile(): String? {
        // The lock is held until the file is recorded, so a file not made gives its samples back whole
        synchronized(mLock) {
            val counters: List<WfUxtCustomCounter> = ArrayList(mCounters.values)
            val locations: List<WfUxtPreciseLocation> = ArrayList(mLocations)
            val start = mPixelStart
            val end = System.currentTimeMillis()
            mCounters.clear()
            mLocations.clear()
            mPixelStart = end
            val cnc = mDevice.cnc()
            val name = FileName(end, cnc)
            val file = File(mDir, name)
            return try {
                val content = Serialize(start, end, counters, locations, cnc)
                file.parentFile?.mkdirs()
                val tmp = File(mDir, "$name.tmp")
                FileOutputStream(tmp).use { it.write(content.bytes) }
                if (!tmp.renameTo(file)) throw IOException("cannot rename $tmp")
                UxtStorageRoom.toDatabase(ToEntity(name, start, end, counters, locations, content.crc, cnc))
                Log.d(TAG, "UXT file created: $file (${content.bytes.size} bytes)")
                mUploader?.ScheduleHourlyFileUpload(name)
                file.path
            } catch (e: Exception) {
                Log.e(TAG, "UXT file $file not created: $e")
                if (!file.exists()) { // a file made but not recorded keeps the samples, so none counts twice
                    for (c in counters) mCounters[c] = c
                    mLocations.addAll(0, locations)
                    mPixelStart = start
                }
                null
            }
        }
    }

    private class Content(val bytes: ByteArray, val crc: Long)

    private fun Serialize(start: Long, end: Long, counters: List<WfUxtCustomCounter>,
                          locations: List<WfUxtPreciseLocation>, cnc: Int): Content {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        val buf = ByteArray(1024)
        // header
        out.writeInt(FILE_VERSION)
        out.writeLong(start)
        out.writeLong(end)
        out.writeInt(WfUxtUtils.Hash(mDevice.ueid))
        out.writeInt(cnc)
        out.writeLong(mDevice.permsBitFlag)
        out.writeInt(WfUxtUtils.Hash(mDevice.vendor))
        out.writeInt(WfUxtUtils.Hash(mDevice.model))
        out.writeInt(WfUxtUtils.Hash(mDevice.osVersion))
        out.writeByte(mDevice.platform.toInt())
        out.writeInt(WfUxtUtils.Hash(mDevice.homeCarrier))
        out.writeByte(0) // reported networks type
        out.writeByte(0) // app sessions
        out.writeByte(if (mCollectPreciseLocations) 1 else 0)
        out.writeByte(mPreciseLocationMinAccuracy)
        out.writeByte(0) // domains
        // one pixel
        out.writeInt(1)
        val accuracies = locations.map { it.toUxtPreciseLocation().mAccuracy }
        out.writeLong(start) // creation time
        out.writeInt(0)      // pixel id pair (location grid indices): not collected
        out.writeInt(0)
        out.writeLong(locations.maxOfOrNull { it.toUxtPreciseLocation().mTimestamp } ?: 0L)
        out.writeInt(accuracies.minOrNull() ?: 0)
        out.writeInt(accuracies.maxOrNull() ?: 0)
        out.writeInt(if (accuracies.isEmpty()) 0 else accuracies.sum() / accuracies.size)
        repeat(4) { out.writeInt(0) } // throughput avgRx, avgTx, maxRx, maxTx
        repeat(3) { out.writeInt(0) } // screen on, unlocked, off
        out.writeInt(((end - start) / 1000).toInt())
        out.writeInt(counters.size)
        out.writeInt(0)  // networks
        out.writeByte(0) // scans
        out.writeInt(0)  // speed
        repeat(4) { out.writeByte(0) } // motion min type/confidence, max type/confidence
        out.writeByte(0); out.writeByte(0); out.writeInt(0); out.writeInt(0); out.writeByte(0); out.writeByte(0) // calls
        out.writeInt(0)  // events
        out.writeInt(0)  // urls
        out.writeInt(locations.size)
        out.writeInt(0)  // barometric pressure
        for (c in counters) out.write(buf, 0, c.Serialize(buf, 0, buf.size))
        for (l in locations) out.write(buf, 0, l.Serialize(buf, 0, buf.size))
        // installed apps, pre-installed apps, urls
        out.writeInt(0); out.writeInt(0); out.writeInt(0)
        // device info string map
        out.writeByte(1)
        val strings = ArrayList<Triple<Int, Int, String>>() // where each string starts and ends
        for (s in listOf(mDevice.ueid, mDevice.vendor, mDevice.model, mDevice.osVersion, mDevice.homeCarrier)) {
            val at = bytes.size()
            out.writeUTF(s) // as uxtparse reads it (DataInput.readUTF)
            strings.add(Triple(at, bytes.size(), s))
        }
        out.writeInt(0)  // SSID map
        out.writeInt(0)  // application map
        out.writeByte(0) // domain map
        out.writeByte(0) // tag map
        out.flush()
        // the checksum takes each string as uxtparse does (FileParser.readUTF): its char count in two
        // bytes, then its UTF-8 bytes, in place of the length and bytes the file holds
        val all = bytes.toByteArray()
        val crc = CRC32()
        var from = 0
        for ((at, after, s) in strings) {
            crc.update(all, from, at - from)
            crc.update(byteArrayOf((s.length shr 8).toByte(), s.length.toByte()))
            crc.update(s.toByteArray(StandardCharsets.UTF_8))
            from = after
        }
        crc.update(all, from, all.size - from)
        out.writeLong(crc.value)
        out.flush()
        return Content(bytes.toByteArray(), crc.value)
    }

    private fun ToEntity(name: String, start: Long, end: Long, counters: List<WfUxtCustomCounter>,
                         locations: List<WfUxtPreciseLocation>, crc: Long, cnc: Int): UxtEntity {
        val accuracies = locations.map { it.toUxtPreciseLocation().mAccuracy }
        val pixel = UxtPixel(
            creationTime = start,
            durationMillis = end - start,
            accuracyBest = accuracies.minOrNull() ?: 0,
            accuracyWorse = accuracies.maxOrNull() ?: 0,
            accuracyAverage = if (accuracies.isEmpty()) 0 else accuracies.sum() / accuracies.size,
            customCounters = counters.map { it.toUxtCustomerCounter() },
            preciseLocations = locations.map { it.toUxtPreciseLocation() },
            numPreciseLocations = locations.size,
            pixelEvents = emptyList(),
            pixelNetworks = emptyList()
        )
        val header = UxtHeader(
            FILE_VERSION, start, end, WfUxtUtils.Hash(mDevice.ueid), cnc, mDevice.permsBitFlag,
            WfUxtUtils.Hash(mDevice.vendor), WfUxtUtils.Hash(mDevice.model), WfUxtUtils.Hash(mDevice.osVersion),
            mDevice.supports5G, mDevice.platform, WfUxtUtils.Hash(mDevice.homeCarrier), 0, 0,
            (if (mCollectPreciseLocations) 1 else 0).toByte(), mPreciseLocationMinAccuracy.toByte(), mDevice.simOperatorId
        )
        val device = UxtDevice(mDevice.ueid, mDevice.vendor, mDevice.model, mDevice.osVersion,
            mDevice.homeCarrier, mDevice.simOperatorId)
        return UxtEntity(
            filename = name, timestamp = end, header = header, domains = UxtDomains(emptyList()),
            uxtPixels = UxtPixels(listOf(pixel)), installedApps = emptyList(), installedSysApps = emptyList(),
            pastUrlsList = emptyList(),
            extraObjects = UxtExtraObjects(device, emptyList(), emptyList(), emptyList()), crc = crc
        )
    }

    /**
     * "uxt" + the CNC in 10 digits + "_" make the first 14 characters, so characters 14 to 29 (the
     * key UxtStorageRoom.shortenedFileName keeps) are the creation time to the centisecond.
     */
    private fun FileName(time: Long, cnc: Int): String {
        val stamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date(time))
        return String.format(Locale.US, "%s%010d_%s%s", FILE_NAME_PREFIX, cnc.toLong() and 0xFFFFFFFFL, stamp, FILE_NAME_SUFFIX)
    }

    companion object {
        private const val TAG = "WfUxtCollector"
        const val FILE_VERSION = 15
        const val FILE_NAME_PREFIX = "uxt"
        const val FILE_NAME_SUFFIX = ".bin"

        @JvmStatic
        fun Create(dir: String, device: WfUxtDeviceInfo, collectPreciseLocations: Boolean,
                   preciseLocationMinAccuracy: Int): WfUxtCollector {
            return WfUxtCollector(dir, device, collectPreciseLocations, preciseLocationMinAccuracy)
        }
    }
}

package com.bratenor.behave

import com.bratenor.file.FileMgrItf
import com.bratenor.file.WfBinFileWriter
import com.bratenor.file.WriteFileItf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WfMeasureFileMgrTest {
    @get:Rule val dir = TemporaryFolder()

    private val files = object : FileMgrItf {
        override fun Open() {}
        override fun FileExists(filename: String) = File(dir.root, filename).exists()
        override fun OpenInputStream(filename: String) = File(dir.root, filename).inputStream()
        override fun OpenOutputStream(filename: String) = File(dir.root, filename).outputStream()
        override fun Close() {}
        override fun AllocateWriteFile(): WriteFileItf = throw UnsupportedOperationException()
        override fun DeleteFile(filename: String) = File(dir.root, filename).delete()
        override fun GetLastModificationTimeInMillisSince1970UTC(filename: String) = File(dir.root, filename).lastModified()
    }

    private fun write(name: String, marker: Int, trailer: Int, state: IncompleteMeasurements) {
        val out = WfBinFileWriter.Create(files)
        out.Open(name)
        out.WriteInt32(marker)
        state.ToFile(out)
        out.WriteInt32(trailer)
        out.Close()
    }

    @Test fun loadsAnIncompleteMeasurementsFileOnlyWhenMarkerAndTrailerMatch() {
        val saved = IncompleteMeasurements.Create("test").apply { mWeFiConnnectingStart = 99; mCellDecisionCounter = 4 }
        write("good", 0xABCD0032.toInt(), 0x01020304, saved)
        write("old", 0x12345678, 0x01020304, saved)
        write("cut", 0xABCD0032.toInt(), 0, saved)

        val loaded = IncompleteMeasurements.Create("test")
        val mgr = WfMeasureFileMgr.Create()
        assertTrue(mgr.LoadMeasurement("good", loaded, files, false))
        assertEquals(99L, loaded.mWeFiConnnectingStart)
        assertEquals(4, loaded.mCellDecisionCounter)
        assertFalse(mgr.LoadMeasurement("old", IncompleteMeasurements.Create("test"), files, false))
        assertFalse(mgr.LoadMeasurement("cut", IncompleteMeasurements.Create("test"), files, false))
        assertFalse(mgr.LoadMeasurement("missing", IncompleteMeasurements.Create("test"), files, false))
    }
}

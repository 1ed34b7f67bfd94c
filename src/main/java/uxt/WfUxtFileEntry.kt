package uxt

import com.bratenor.util.lang.xcpt.WfException

/**
 * One UXT file waiting in the uploader's queue: its name within the upload folder.
 */
class WfUxtFileEntry private constructor(private val mName: String) {

    fun GetName(): String = mName

    companion object {
        /** @throws WfException when the name is blank */
        @JvmStatic
        @Throws(WfException::class)
        fun Create(fileName: String): WfUxtFileEntry {
            if (fileName.isBlank())
                throw WfException("UXT file entry without a name")
            return WfUxtFileEntry(fileName)
        }
    }
}

/**
 * The upload order: by name. The collector's names are the prefix, the CNC and the creation time
 * (WfUxtCollector.FileName), so older files go first.
 */
class WfUxtFileEntryComparator private constructor() : Comparator<WfUxtFileEntry> {

    override fun compare(a: WfUxtFileEntry, b: WfUxtFileEntry): Int = a.GetName().compareTo(b.GetName())

    companion object {
        @JvmStatic
        fun Create(): WfUxtFileEntryComparator = WfUxtFileEntryComparator()
    }
}

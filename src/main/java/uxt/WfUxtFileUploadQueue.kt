/*
 * Collects file entries in insertion order and hands out iterators that walk the live list, so an
 * iterator sees entries added or cleared after it was made.
 */
package uxt

class WfUxtFileUploadQueue {

    private var fileList = ArrayList<WfUxtFileEntry>()

    fun add(wfUxtFileEntry: WfUxtFileEntry) {
        fileList.add(wfUxtFileEntry)
    }

    fun clear() {
        fileList.clear()
    }

    fun iterator(): FileListIterator {
        return FileListIterator(fileList)
    }

    class FileListIterator(val fileList: ArrayList<WfUxtFileEntry>) : Iterator<WfUxtFileEntry?> {

        private var current = 0


        override fun hasNext(): Boolean {
            return current < fileList.size
        }

        /**
         * Returns null past the end instead of throwing.
         */
        override fun next(): WfUxtFileEntry? {
             return if (current < fileList.size) {
                fileList[current++]
            } else {
                null
            }
        }
    }
}

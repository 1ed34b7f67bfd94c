/*
 * Records internet-state trace events (ssid, class name, method name and a line of text) through
 * InetStateTraceRepositoryImpl, echoes each to logcat, and exports stored traces as JSON. Every
 * logInetstate overload funnels into the String version, which strips double quotes from the ssid
 * before storing, so the ssid-based reads and deletes strip quotes the same way to match. The
 * object holds one shared InetStateTraceEntries, and each toJson call overwrites that shared field
 * with a fresh repository snapshot before serializing it with Moshi. InetStateTraceEntries is its
 * own iterator, with a single cursor that iterator() rewinds.
 */
package com.bratenor

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.bratenor.cpb.Cmn
import com.bratenor.engine.logic.SingleServiceContext
import com.bratenor.util.infra.TextUtil
import com.bratenor.util.types.Ssid
import java.io.Serializable
import welbefen.database.entity.behavior.InetStateTraceEntity
import welbefen.repository.behavior.InetStateTraceRepositoryImpl

object InetStateTracer {

    @JsonClass(generateAdapter = true)
    data class InetStateTracerEntry(
        var ssid: String,
        var className: String,
        var methodName: String,
        var line: String
    ) : Serializable

    /**
     * Being both Iterable and Iterator, an instance supports one traversal at a time; nested loops
     * over the same instance share the cursor.
     */
    @JsonClass(generateAdapter = true)
    class InetStateTraceEntries(var entries: List<InetStateTraceEntity> = mutableListOf()) : Serializable,
        Jsonable<String, InetStateTraceEntity> {
        /**
         * Public var, so the Moshi adapter also writes and reads it as "current".
         */
        var current = 0

        override fun iterator(): Iterator<String> {
            current = 0
            return this
        }

        override fun hasNext(): Boolean {
            return (current < entries.size)
        }

        /**
         * Yields the entity's toString, not JSON; calling past the end throws from the list index
         * instead of returning a sentinel.
         */
        override fun next(): String {
            val next = entries[current]
            current++
            return next.toString()
        }


        /**
         * Ignores this instance's own entries: it reads every row fresh, stores them in the outer
         * shared field and serializes that, e.g. three stored rows give an "entries" array of
         * three plus "current".
         */
        override fun toJson(): String {
            inetStateTraceEntries = InetStateTraceEntries(InetStateTraceRepositoryImpl.instance.read())
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<InetStateTraceEntries> =
                moshi.adapter(InetStateTraceEntries::class.java)
            val json: String = jsonAdapter.toJson(inetStateTraceEntries)
            return json
        }

        override fun toJson(ssid: String): String {
            // Quotes are stripped here to match how logInetstate stores ssids, with surrounding
            // double quotes removed.
            inetStateTraceEntries = InetStateTraceEntries(InetStateTraceRepositoryImpl.instance.read(TextUtil.removeDoubleQuotes(ssid)))
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<InetStateTraceEntries> =
                moshi.adapter(InetStateTraceEntries::class.java)
            val json: String = jsonAdapter.toJson(inetStateTraceEntries)
            return json
        }

        /**
         * Replaces this instance's entries but leaves current untouched; malformed JSON or a null
         * parse result (the !! throws inside the try) yields an empty list instead of an
         * exception.
         */
        override fun fromJson(jsonString: String): List<InetStateTraceEntity> {
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<InetStateTraceEntries> =
                moshi.adapter(InetStateTraceEntries::class.java)
            try {
                val inetStateTraceEntries = jsonAdapter.fromJson(jsonString)
                entries = inetStateTraceEntries!!.entries
            } catch (e: Exception) {
                entries = mutableListOf()
            }
            return entries
        }
    }

    /**
     * Shared snapshot that each toJson call overwrites, so its contents reflect the most recent
     * export.
     */
    private var inetStateTraceEntries = InetStateTraceEntries()

    /**
     * Repository or logging failures are printed and swallowed, so tracing never throws to the
     * caller; a null line is stored as an empty string.
     */
    fun logInetstate(ssid: String, className: String, methodName: String, line: String?) {
        try {
            InetStateTraceRepositoryImpl.instance.create(
                InetStateTraceEntity(
                    0,
                    TextUtil.removeDoubleQuotes(ssid),
                    className, methodName, line ?: ""
                )
            )
            // Logs the ssid as passed, quotes included, while the stored row has them stripped.
            Log.d("Inetstate", "$className - $methodName - $ssid - $line")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logInetstate(ssid: Ssid, className: String, methodName: String, line: String?) {
        logInetstate(ssid.toString(), className, methodName, line)
    }

    fun logInetstate(className: String, methodName: String, line: String) {
        // Fills in the ssid from Cmn.currSSID using the app from SingleServiceContext.
        logInetstate(Cmn.currSSID(SingleServiceContext.getInstance().App()), className, methodName, line)
    }


    /**
     * Uses the repository's argument-free delete, unlike reset(ssid), which deletes only the rows
     * read back for that ssid.
     */
    fun reset() {
        Util.logdSplit( "Inetstate", "reset",  "reset")
        InetStateTraceRepositoryImpl.instance.delete()
    }

    /**
     * Reads the rows for the quote-stripped ssid and deletes exactly that list; the log line runs
     * after the delete returns.
     */
    fun reset(ssid: String) {
        InetStateTraceRepositoryImpl.instance
            .delete(InetStateTraceRepositoryImpl.instance.read(TextUtil.removeDoubleQuotes(ssid)))
            .also {
                Util.logdSplit( "Inetstate", "reset",  "reset")
            }
    }

    fun delete(entries: List<InetStateTraceEntity>) {
        InetStateTraceRepositoryImpl.instance.delete(entries)
    }

    /**
     * Because the shared instance reloads from the repository, the result reflects storage at call
     * time, not any earlier snapshot.
     */
    fun toJson(): String {
        return inetStateTraceEntries.toJson()
    }
}

/*
 * Shows one internet-state trace passed in through the launching Intent as an SSID string, a
 * serialized TInetState and a JSON trace string. onCreate fills three header TextViews, parses the
 * JSON with Moshi into trace entries, stores them in inetStateTraceEntries and attaches
 * RowAdapter, which binds one row per entry. The adapter is attached only after the list is
 * assigned, so RowAdapter never reads the lateinit property before it is set.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.bratenor.InetStateTracer
import com.bratenor.types.hes.TInetState
import com.dalberio.R
import welbefen.database.entity.behavior.InetStateTraceEntity

class InetstateTraceDisplayActivity : AppCompatActivity() {
    lateinit var inetStateTraceEntries: List<InetStateTraceEntity>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inetstate_trace_display)
        try {
            val jsonAdapter =
                Moshi.Builder().build().adapter(InetStateTracer.InetStateTraceEntries::class.java)

            // A missing SSID or trace extra makes the !! throw, which lands in the catch below and
            // leaves the rest of the screen unfilled.
            this.findViewById<TextView>(R.id.ssid).text =
                this.intent.getStringExtra("extra_inetstatetrace_ssid")!!
            val inetState: TInetState =
                (this.intent.getSerializableExtra("extra_inetstatetrace_inetstate") as TInetState)
            // The state is shown twice: as the number returned by FromEnumToInt and as its enum
            // name.
            this.findViewById<TextView>(R.id.inetState).text =
                inetState.FromEnumToInt().toString()
            this.findViewById<TextView>(R.id.inetStateText).text = inetState.toString()
            val trace =
                this.intent.getStringExtra("extra_inetstatetrace_entry")!!
            val entries = jsonAdapter.fromJson(trace)
            // If fromJson yields null, for example for the JSON text null, the list falls back to
            // empty and no rows are shown.
            inetStateTraceEntries = entries?.entries ?: listOf()
            val logcat: RecyclerView = findViewById(R.id.logcat)
            logcat.layoutManager = LinearLayoutManager(this)
            logcat.adapter = RowAdapter()

            logcat.adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            // Failures while showing the trace are ignored.
        }
    }

    inner class RowAdapter : RecyclerView.Adapter<RowAdapter.RowVh>() {
        inner class RowVh(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: RowVh, position: Int) {

            /**
             * Each field is trimmed so leading and trailing whitespace stored in the trace is not
             * displayed.
             */
            holder.itemView.findViewById<TextView>(R.id.ssid).text =
                inetStateTraceEntries[position].ssid.trim()
            holder.itemView.findViewById<TextView>(R.id.className).text =
                inetStateTraceEntries[position].className.trim()
            holder.itemView.findViewById<TextView>(R.id.methodName).text =
                inetStateTraceEntries[position].methodName.trim()
            holder.itemView.findViewById<TextView>(R.id.line).text =
                inetStateTraceEntries[position].line.trim()

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowVh {

            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.inetstate_trace_display_row, parent, false)
            return RowVh(view)
        }

        override fun getItemCount() = inetStateTraceEntries.size

    }
}

/*
 * Shows a list of behavior measurement entities as RecyclerView rows, with one layout for WiFi
 * measurements and another for cell measurements. getItemViewType picks the row type from the
 * entity's class, and onCreateViewHolder inflates the matching layout and attaches the shared
 * details click listener to its button. onBindViewHolder fills the row's text views and stores the
 * entity in the button's tag. The click listener later reads that tag to open APDetailsActivity,
 * so a row must be bound before its button can open details. Assigning items replaces the whole
 * list.
 */
package com.bratenor.ui.main.settings.behavior

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratenor.datapolling.permissions.PermissionType
import com.dalberio.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.CellMeasurementEntity
import welbefen.database.entity.behavior.ConnMeasurementEntity
import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus

class BehaviorDataSentAdapter(val context: Activity) : RecyclerView.Adapter<BehaviorDataSentAdapter.BehaviorDataSentVh>() {

    class BehaviorDataSentVh(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * Assigning a new list is how the rows change. Each assignment redraws every row through
     * notifyDataSetChanged, with no diffing, even when the same list is assigned again.
     */
    var items: List<BehaviorBaseEntity> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged() 
        }
    
    /**
     * The three TYPE values tie getItemViewType to onCreateViewHolder. The public EXTRA keys let
     * other classes build or read the same Intent extras.
     */
    companion object {
        private const val TYPE_UNKNOWN = 0
        private const val TYPE_WIFI_MEASUREMENT = 1
        private const val TYPE_CELL_MEASUREMENT = 2
        const val EXTRA_AP_TYPE = "extra_ap_type"
        const val EXTRA_AP_TYPE_WIFI = "extra_ap_type_wifi"
        const val EXTRA_AP_TYPE_CELL = "extra_ap_type_cell"
        const val EXTRA_INETSTATETRACE_ENTRY = "extra_inetstatetrace_entry"
        const val EXTRA_INETSTATETRACE_INETSTATE = "extra_inetstatetrace_inetstate"
        const val EXTRA_INETSTATETRACE_SSID = "extra_inetstatetrace_ssid"
        const val EXTRA_AP_DETAILS = "extra_ap_details"
    }


    /**
     * The tag is the entity stored by onBindViewHolder. A WiFi entry with an empty inetStateTrace
     * does nothing when clicked, a cell entry always opens the details screen, and any other
     * entity type is ignored.
     */
    private val detailsClickListener = View.OnClickListener { view ->
        val item = view.tag as BehaviorBaseEntity
        if (item is WifiMeasurementEntity) {
            if (item.inetStateTrace != "") {
                context.startActivity(Intent(context, APDetailsActivity::class.java)
                    .putExtra(EXTRA_AP_TYPE, EXTRA_AP_TYPE_WIFI)
                    .putExtra(EXTRA_AP_DETAILS, item))
            }
        } else if (item is CellMeasurementEntity) {
            context.startActivity(Intent(context, APDetailsActivity::class.java)
                .putExtra(EXTRA_AP_TYPE, EXTRA_AP_TYPE_CELL)
                .putExtra(EXTRA_AP_DETAILS, item))
        }
    }

    /**
     * viewType comes from getItemViewType. An unknown type still gets the WiFi layout but no click
     * listener, and onBindViewHolder has no branch for it, so such a row keeps the layout's own
     * text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BehaviorDataSentVh {
        return when (viewType) {
            TYPE_WIFI_MEASUREMENT -> {
                BehaviorDataSentVh(LayoutInflater.from(parent.context).inflate(R.layout.data_sent_wifi_measurement, parent, false).apply {
                    findViewById<Button>(R.id.apDetails).setOnClickListener(detailsClickListener)
                })
            }
            TYPE_CELL_MEASUREMENT -> {
                BehaviorDataSentVh(LayoutInflater.from(parent.context).inflate(R.layout.data_sent_cell_measurement, parent, false).apply {
                    findViewById<Button>(R.id.apDetails).setOnClickListener(detailsClickListener)
                })
            }
            else -> {
                BehaviorDataSentVh(LayoutInflater.from(parent.context).inflate(R.layout.data_sent_wifi_measurement, parent, false))
            }
        }
    }

    /**
     * Rows of different classes get different view types, so RecyclerView only reuses a holder for
     * a row with the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is WifiMeasurementEntity -> TYPE_WIFI_MEASUREMENT
            is CellMeasurementEntity -> TYPE_CELL_MEASUREMENT
            else -> TYPE_UNKNOWN
        }
    }

    override fun onBindViewHolder(holder: BehaviorDataSentVh, position: Int) {
        val item = items[position]
        when (item) {
            is WifiMeasurementEntity -> {
                views(holder).apply {
                    // A temporary entry shows TEMPORARY whatever its processed status is.
                    status.text = (if (item.tempEntry) BehaviorProcessedStatus.TEMPORARY else item.processed).niceText
                    lastUpdateTime.text = item.lastAction.formatDate()
                    sst.text = item.ssid?.toString() ?: ""
                    // Worked example: a crTmLcl of 10,000,000 becomes 10,000,000 - 7,200,000 =
                    // 2,800,000 before formatting. A null stays null and shows as an empty string.
                    startTime.text = (item.crTmLcl?.minus(2 * 3600 * 1000)).formatDate() // Shown two hours earlier than stored
                    // The duration is divided by 1000 and truncated, then grouped, so 1,234,567
                    // shows as "1,234". A null duration shows empty.
                    duration.text = item.duration?.div(1000)?.toCommaSeparatedString() ?: ""
                    // With no state, the safe call yields null and toString shows the text "null",
                    // while the next line leaves the name view empty.
                    inetState.text = item.tInetState?.FromEnumToInt().toString()
                    inetStateText.text = item.tInetState?.name
                    hessianResult.text = item.hessianResult?.toString() ?: ""
                    // rx and tx are grouped with US separators, so 1234567 shows as "1,234,567".
                    rx.text = item.rx.toCommaSeparatedString()
                    tx.text = item.tx.toCommaSeparatedString()
                    activeMode.text = item.activeMode ?: ""
                    permissions.text = item.permsBitFlag.toString()
                    osVersion.text = item.osVersion.toString()
                    connectionId.text = item.connectionId.toString()
                    parentConnectionId.text = item.parentConnId.toString()
                    // Fills the location permission views through a second views lookup.
                    setLocationDetails(holder, item)
                    // The click listener reads this tag to decide which details screen to open.
                    apDetails.tag = item
                }
                holder.itemView.apply { 
                    tag = position
                }
            }
            is CellMeasurementEntity -> {
                // Cell rows set no SSID or internet-state fields. Otherwise the fields match the
                // WiFi branch.
                views(holder).apply {
                    status.text = (if (item.tempEntry) BehaviorProcessedStatus.TEMPORARY else item.processed).niceText
                    lastUpdateTime.text = item.lastAction.formatDate()
                    startTime.text = (item.crTmLcl?.minus(2 * 3600 * 1000)).formatDate() // Shown two hours earlier than stored
                    duration.text = item.duration?.div(1000)?.toCommaSeparatedString() ?: ""
                    hessianResult.text = item.hessianResult?.toString() ?: ""
                    rx.text = item.rx.toCommaSeparatedString()
                    tx.text = item.tx.toCommaSeparatedString()
                    activeMode.text = item.activeMode ?: ""
                    permissions.text = item.permsBitFlag.toString()
                    osVersion.text = item.osVersion.toString()
                    connectionId.text = item.connectionId.toString()
                    parentConnectionId.text = item.parentConnId.toString()
                    setLocationDetails(holder, item)
                    apDetails.tag = item
                }
                holder.itemView.apply { 
                    tag = position
                }
            }
        }
    }

    // Looks up the views of a row
    private fun views(holder: RecyclerView.ViewHolder) = object {
        // Each call to views builds a new object and repeats every findViewById. One bind runs the
        // lookups twice, once here and once in setLocationDetails. An ID missing from the inflated
        // layout yields null.
        var status = holder.itemView.findViewById<TextView>(R.id.status)
        var sst = holder.itemView.findViewById<TextView>(R.id.ssid)
        var startTime = holder.itemView.findViewById<TextView>(R.id.startTime)
        var duration = holder.itemView.findViewById<TextView>(R.id.duration)
        var inetState = holder.itemView.findViewById<TextView>(R.id.inetState)
        var inetStateText = holder.itemView.findViewById<TextView>(R.id.inetStateText)
        var hessianResult = holder.itemView.findViewById<TextView>(R.id.hessianResult)
        var rx = holder.itemView.findViewById<TextView>(R.id.rx)
        var tx = holder.itemView.findViewById<TextView>(R.id.tx)
        var activeMode = holder.itemView.findViewById<TextView>(R.id.activeMode)
        var lastUpdateTime = holder.itemView.findViewById<TextView>(R.id.lastUpdateTime)
        var permissions = holder.itemView.findViewById<TextView>(R.id.permFlags)
        var osVersion = holder.itemView.findViewById<TextView>(R.id.osVersion)
        var connectionId = holder.itemView.findViewById<TextView>(R.id.connectionId)
        var parentConnectionId = holder.itemView.findViewById<TextView>(R.id.parentConnectionId)
        var fineOrCoarse = holder.itemView.findViewById<TextView>(R.id.fineOrCoarse)
        var locationPermission = holder.itemView.findViewById<TextView>(R.id.locationPermission)
        var apDetails = holder.itemView.findViewById<Button>(R.id.apDetails)
    }

    /**
     * The checks run in a fixed order: background, then coarse only, then fine. A foreground entry
     * with both coarse and fine bits set (fine always brings coarse) shows "Fine". A background
     * entry shows "Fine" only when the fine bit is set.
     */
    private fun setLocationDetails(holder: RecyclerView.ViewHolder, item: BehaviorBaseEntity) {
        // Callers pass only WiFi and cell entities. The cast requires the item to be a
        // ConnMeasurementEntity and throws ClassCastException otherwise. Example: background and
        // coarse bits set shows "Background" and "Coarse".
        if (PermissionType.ACCESS_BACKGROUND_LOCATION.isSet((item as ConnMeasurementEntity).permsBitFlag))
        {
            views(holder).apply {
                locationPermission.text = "Background"
                if (PermissionType.ACCESS_FINE_LOCATION.isSet(item.permsBitFlag))
                    fineOrCoarse.text = "Fine"
                else
                    fineOrCoarse.text = "Coarse"
            }
        }
        else if (PermissionType.ACCESS_COARSE_LOCATION.isSet(item.permsBitFlag) && !PermissionType.ACCESS_FINE_LOCATION.isSet(item.permsBitFlag))
        {
            views(holder).apply {
                locationPermission.text = "Foreground"
                fineOrCoarse.text = "Coarse"
            }
        }
        else if (PermissionType.ACCESS_FINE_LOCATION.isSet(item.permsBitFlag))
        {
            views(holder).apply {
                locationPermission.text = "Foreground"
                fineOrCoarse.text = "Fine"
            }
        } else {
            // Reached when none of the background, coarse or fine bits is set.
            views(holder).apply {
                locationPermission.text = "No"
                fineOrCoarse.text = ""
            }
        }
    }

    /**
     * Locale.US fixes the grouping separator to a comma whatever the device locale is.
     */
    private fun Long.toCommaSeparatedString() : String {
        return NumberFormat.getNumberInstance(Locale.US).format(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A new SimpleDateFormat is built on each call and uses the device's default time zone. The
     * pattern uses dashes, unlike the dotted pattern in the details activity.
     */
    private fun Long?.formatDate(): String {
        if (this == null) return ""
        val date = Date(this)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

}

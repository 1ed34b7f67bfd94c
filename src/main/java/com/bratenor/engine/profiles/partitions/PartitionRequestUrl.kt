package com.bratenor.engine.profiles.partitions

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

/** base + "net/api/partitions": the partitions the partition JWT gives access to. */
class PartitionRequestUrl(context: Context) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}net/api/partitions"
    }

    fun asString(): String = endPoint
}

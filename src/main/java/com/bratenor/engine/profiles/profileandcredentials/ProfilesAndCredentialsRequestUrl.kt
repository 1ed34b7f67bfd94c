package com.bratenor.engine.profiles.profileandcredentials

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe
import com.bratenor.engine.profiles.partitions.Partition
import java.net.URLEncoder

/** base + "net/api/partitions/{name}/profiles": a partition's profiles and credentials. */
class ProfilesAndCredentialsRequestUrl(context: Context, partition: Partition) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}net/api/partitions/${URLEncoder.encode(partition.name, "UTF-8").replace("+", "%20")}/profiles"
    }

    override fun toString(): String = endPoint
}

package com.bratenor.engine.profiles.partitions

/** A partition of the backend's networks; equal partitions have the same name. */
data class Partition(val name: String) {
    /** The partition's profiles-and-credentials JSON, once fetched; what the database keeps. */
    var json: String = ""
}

class Partitions : ArrayList<Partition>()

package com.bratenor.engine.profiles.profiles

import com.bratenor.engine.profiles.accesspoints.BaseConnection
import com.bratenor.engine.profiles.accesspoints.OpenAP
import com.bratenor.engine.profiles.accesspoints.PasspointAP
import com.bratenor.engine.profiles.accesspoints.ProtectedAP
import com.bratenor.test8021x.C8021xAP
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The network profiles of one or more partitions, by kind. */
@JsonClass(generateAdapter = true)
class Profiles(
    val openAPS: MutableList<OpenAP> = mutableListOf(),
    val protectedAPS: MutableList<ProtectedAP> = mutableListOf(),
    val c8021xAPS: MutableList<C8021xAP> = mutableListOf(),
    val passpointAPS: MutableList<PasspointAP> = mutableListOf()
) {
    fun flattened(): List<BaseConnection> = openAPS + protectedAPS + c8021xAPS + passpointAPS

    override fun toString(): String = flattened().toString()
}

/** Appends other's profiles. */
operator fun Profiles.plusAssign(other: Profiles) {
    openAPS += other.openAPS
    protectedAPS += other.protectedAPS
    c8021xAPS += other.c8021xAPS
    passpointAPS += other.passpointAPS
}

/**
 * JSON adapter for [Profiles]: {"openAPS": [...], "protectedAPS": [...], "c8021xAPS": [...],
 * "passpointAPS": [...]}. An 802.1X entry is {ssid, priority, eapRealm, anonymousIdentity,
 * eapMethod, phase2Method, netId}; its identity, password, domain and CA come from the realm.
 */
class ProfilesJsonAdapter(moshi: Moshi) : JsonAdapter<Profiles>() {
    private val options = JsonReader.Options.of("openAPS", "protectedAPS", "c8021xAPS", "passpointAPS")
    private val c8021xOptions = JsonReader.Options.of("ssid", "priority", "eapRealm", "anonymousIdentity",
        "eapMethod", "phase2Method", "netId")
    private val openAdapter: JsonAdapter<List<OpenAP>> = moshi.adapter(Types.newParameterizedType(List::class.java, OpenAP::class.java))
    private val protectedAdapter: JsonAdapter<List<ProtectedAP>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProtectedAP::class.java))
    private val passpointAdapter: JsonAdapter<List<PasspointAP>> = moshi.adapter(Types.newParameterizedType(List::class.java, PasspointAP::class.java))

    override fun fromJson(reader: JsonReader): Profiles {
        val profiles = Profiles()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profiles.openAPS += openAdapter.fromJson(reader) ?: listOf()
                1 -> profiles.protectedAPS += protectedAdapter.fromJson(reader) ?: listOf()
                2 -> {
                    reader.beginArray()
                    while (reader.hasNext()) profiles.c8021xAPS += c8021xFromJson(reader)
                    reader.endArray()
                }
                3 -> profiles.passpointAPS += passpointAdapter.fromJson(reader) ?: listOf()
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return profiles
    }

    private fun c8021xFromJson(reader: JsonReader): C8021xAP {
        var ssid = ""; var priority = 1; var eapRealm = ""; var anonymousIdentity = "anon"
        var eapMethod = 2; var phase2Method = 3; var netId = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(c8021xOptions)) {
                0 -> ssid = reader.nextString()
                1 -> priority = reader.nextInt()
                2 -> eapRealm = reader.nextString()
                3 -> anonymousIdentity = reader.nextString()
                4 -> eapMethod = reader.nextInt()
                5 -> phase2Method = reader.nextInt()
                6 -> netId = reader.nextInt()
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return C8021xAP(ssid, "", "", "", "", anonymousIdentity, eapMethod = eapMethod, phase2 = phase2Method,
            priority = priority, domainSuffixMatch = "", credentialsId = eapRealm).apply { this.netId = netId }
    }

    override fun toJson(writer: JsonWriter, value_: Profiles?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("openAPS"); openAdapter.toJson(writer, value_.openAPS)
        writer.name("protectedAPS"); protectedAdapter.toJson(writer, value_.protectedAPS)
        writer.name("c8021xAPS").beginArray()
        value_.c8021xAPS.forEach {
            writer.beginObject().name("ssid").value(it.ssid).name("priority").value(it.priority.toLong())
                .name("eapRealm").value(it.credentialsId).name("anonymousIdentity").value(it.anonymousIdentity)
                .name("eapMethod").value(it.eapMethod.toLong()).name("phase2Method").value(it.phase2.toLong())
                .name("netId").value(it.netId.toLong()).endObject()
        }
        writer.endArray()
        writer.name("passpointAPS"); passpointAdapter.toJson(writer, value_.passpointAPS)
        writer.endObject()
    }
}

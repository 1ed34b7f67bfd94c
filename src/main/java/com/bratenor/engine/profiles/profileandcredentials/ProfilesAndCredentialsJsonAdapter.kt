package com.bratenor.engine.profiles.profileandcredentials

import com.bratenor.engine.profiles.profiles.Profiles
import com.bratenor.engine.profiles.realms.EapRealms
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [ProfilesAndCredentials]: {"profiles": {...}, "credentials": {...}}; a missing
 * part is empty.
 */
class ProfilesAndCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<ProfilesAndCredentials>() {
    private val options = JsonReader.Options.of("profiles", "credentials")
    private val profilesAdapter: JsonAdapter<Profiles> = moshi.adapter(Profiles::class.java)
    private val eapRealmsAdapter: JsonAdapter<EapRealms> = moshi.adapter(EapRealms::class.java)

    override fun fromJson(reader: JsonReader): ProfilesAndCredentials {
        var profiles = Profiles()
        var eapRealms = EapRealms()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profiles = profilesAdapter.fromJson(reader) ?: profiles
                1 -> eapRealms = eapRealmsAdapter.fromJson(reader) ?: eapRealms
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return ProfilesAndCredentials(profiles, eapRealms)
    }

    override fun toJson(writer: JsonWriter, value_: ProfilesAndCredentials?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("profiles"); profilesAdapter.toJson(writer, value_.profiles)
        writer.name("credentials"); eapRealmsAdapter.toJson(writer, value_.eapRealms)
        writer.endObject()
    }
}

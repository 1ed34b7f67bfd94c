package com.bratenor.engine.profiles.authorisation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** JSON adapter for [Authorisation]: {"jwt": "..."}. */
class AuthorisationJsonAdapter : JsonAdapter<Authorisation>() {
    private val options = JsonReader.Options.of("jwt")

    override fun fromJson(reader: JsonReader): Authorisation {
        var jwt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) jwt = reader.nextString()
            else { reader.skipName(); reader.skipValue() }
        }
        reader.endObject()
        return Authorisation(jwt ?: throw JsonDataException("Required value 'jwt' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value_: Authorisation?) {
        writer.beginObject().name("jwt").value(value_?.jwt).endObject()
    }
}

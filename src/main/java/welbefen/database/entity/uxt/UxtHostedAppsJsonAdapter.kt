/*
 * Converts UxtHostedApps to and from a JSON object whose only recognised key is apps. The array is
 * handed to a List<UxtHostedApp> adapter that is built once from Moshi. That adapter in turn uses
 * whatever adapter Moshi resolves for UxtHostedApp. Other keys are skipped. A missing or null apps
 * value throws, so a successful read never yields a null list.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtHostedAppsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxtHostedApps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apps")
    /**
     * The element type is passed explicitly because List::class.java alone does not carry it.
     */
    private val listOfUxtHostedAppAdapter: JsonAdapter<List<UxtHostedApp>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtHostedApp::class.java),
            emptySet(), "apps")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UxtHostedApps").append(')')
    }

    override fun fromJson(reader: JsonReader): UxtHostedApps {
        var apps: List<UxtHostedApp>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If apps appears twice, the last array read wins.
                0 -> apps = listOfUxtHostedAppAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("apps", "apps", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves apps null and throws missingProperty, while {"apps":[]} returns
        // an empty list.
        return UxtHostedApps(
            apps = apps ?: throw Util.missingProperty("apps", "apps", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtHostedApps?) {
        // Callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apps")
        listOfUxtHostedAppAdapter.toJson(writer, value_.apps)
        writer.endObject()
    }
}

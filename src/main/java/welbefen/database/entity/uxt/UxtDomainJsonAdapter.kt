/*
 * Reads and writes UxtDomain as a JSON object, handing the int, UxtTags and UxtHostedApps values
 * to adapters obtained from Moshi at construction. All three keys are required. An explicit null
 * throws as soon as it is read, and a key still missing when the object ends throws while the
 * result is built. Unknown keys are skipped, and a repeated key overwrites the earlier value.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UxtDomainJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UxtDomain>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is hashedName, 1 is
   * installationTags and 2 is hostedApps.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hashedName", "installationTags",
      "hostedApps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hashedName")

  private val uxtTagsAdapter: JsonAdapter<UxtTags> = moshi.adapter(UxtTags::class.java, emptySet(),
      "installationTags")

  private val uxtHostedAppsAdapter: JsonAdapter<UxtHostedApps> =
      moshi.adapter(UxtHostedApps::class.java, emptySet(), "hostedApps")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UxtDomain").append(')') }

  public override fun fromJson(reader: JsonReader): UxtDomain {
    // hashedName is boxed as Int? so that null can mark a missing key, which a default of 0 could
    // not tell apart from a real 0.
    var hashedName: Int? = null
    var installationTags: UxtTags? = null
    var hostedApps: UxtHostedApps? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hashedName = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashedName",
            "hashedName", reader)
        1 -> installationTags = uxtTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "installationTags", "installationTags", reader)
        2 -> hostedApps = uxtHostedAppsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hostedApps", "hostedApps", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UxtDomain(
        hashedName = hashedName ?: throw Util.missingProperty("hashedName", "hashedName",
            reader),
        installationTags = installationTags ?: throw Util.missingProperty("installationTags",
            "installationTags", reader),
        hostedApps = hostedApps ?: throw Util.missingProperty("hostedApps", "hostedApps",
            reader)
    )
  }

  /**
   * Fields are written in declaration order, and a null value throws, so callers that need JSON
   * null must wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: UxtDomain?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hashedName")
    intAdapter.toJson(writer, value_.hashedName)
    writer.name("installationTags")
    uxtTagsAdapter.toJson(writer, value_.installationTags)
    writer.name("hostedApps")
    uxtHostedAppsAdapter.toJson(writer, value_.hostedApps)
    writer.endObject()
  }
}
